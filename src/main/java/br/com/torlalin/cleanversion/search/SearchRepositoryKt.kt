package br.com.torlalin.cleanversion.search
