package br.com.torlalin.cleanversion.deeplink
