package br.com.torlalin.cleanversion.permissions
