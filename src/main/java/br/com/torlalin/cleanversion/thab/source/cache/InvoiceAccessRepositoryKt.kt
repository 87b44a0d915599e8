package br.com.torlalin.cleanversion.thab.source.cache
