package br.com.torlalin.cleanversion.datausage.additionalservices
