package br.com.torlalin.cleanversion.changeplan.v2.view
