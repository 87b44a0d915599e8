/*
 * Stores a flat record of text values about one customer line, covering contract, plan, billing,
 * financial-profile and usage-allowance data, and does nothing else with them. Every value sits in
 * its own private String field behind a plain getter and setter pair, with no logic joining any
 * two fields. Callers create an empty instance, fill whichever fields they have through the
 * setters, and read them back later. No call order is required, and fields that are never set stay
 * null.
 */
package br.com.torlalin.cleanversion.user.domain.model;

/**
 * Only the implicit no-argument constructor exists, so an instance always starts empty. Nothing
 * here is final or synchronized, so a caller that shares one instance across threads must
 * coordinate its own access.
 */
public class User {

    /**
     * All these fields are declared together as String with no initializers, so each one is null
     * until its setter runs. Numbers, dates, amounts and yes/no values are all kept as text, and
     * any parsing or comparison falls to the caller.
     */
    private String
            telefoneCliente,
            contratoID,
            contratoStatus,
            fleetID,
            nomeResponsavelPagamento,
            codigoRaizCliente,
            codigoCliente,
            codigoClienteAntigo,
            cpfCliente,
            tipoPlano,
            tecnologiaPlano,
            imei,
            planoCompartilhado,
            planoIlimitado,
            telefoneStatus,
            protocolo,
            ra,
            emailCliente,
            faturaEletronica,
            listaUltimasSeisFaturas,
            dataMudancaFranquia,
            dataCicloFaturamento,
            dataVencimentoFaturaAtual,
            valorFaturaAtual,
            codigoBarrasFaturaAtual,
            perfilFinanceiroAprovado,
            codigoRetornoPerfil,
            mensagemRetornoPerfil,
            saldoRecarga,
            franquiaVozContratada,
            franquiaVozUtilizadaTotal,
            franquiaVozUtilizadaDentroContratado,
            franquiaVozUtilizadaForaContratado,
            franquiaRadioContratada,
            franquiaRadioUtilizadaTotal,
            franquiaRadioUtilizadaDentroContratado,
            franquiaRadioUtilizadaForaContratado,
            franquiaDadosContratada,
            franquiaDadosUtilizadaTotal,
            franquiaDadosUtilizadaDentroContratado,
            franquiaDadosUtilizadaForaContratado,
            franquiaVozNextelParaNextel,
            franquiaVozDDI,
            franquiaVozDDD,
            franquiaVozOutrasChamadas,
            franquiaVozEstimativaConsumo;

    /**
     * Returns null if setTelefoneCliente has never been called, so callers that format or compare
     * the value must handle that case.
     */
    public String getTelefoneCliente() {
        return telefoneCliente;
    }

    /**
     * Stores the reference exactly as given, with no trimming, format check or null check, and a
     * later call simply overwrites it; the same holds for every setter in the class.
     */
    public void setTelefoneCliente(String telefoneCliente) {
        this.telefoneCliente = telefoneCliente;
    }

    public String getContratoID() {
        return contratoID;
    }

    /**
     * The contract id and contract status are separate fields, so changing one never resets or
     * checks the other.
     */
    public void setContratoID(String contratoID) {
        this.contratoID = contratoID;
    }

    public String getContratoStatus() {
        return contratoStatus;
    }

    public void setContratoStatus(String contratoStatus) {
        this.contratoStatus = contratoStatus;
    }

    public String getFleetID() {
        return fleetID;
    }

    public void setFleetID(String fleetID) {
        this.fleetID = fleetID;
    }

    public String getNomeResponsavelPagamento() {
        return nomeResponsavelPagamento;
    }

    public void setNomeResponsavelPagamento(String nomeResponsavelPagamento) {
        this.nomeResponsavelPagamento = nomeResponsavelPagamento;
    }

    public String getCodigoRaizCliente() {
        return codigoRaizCliente;
    }

    public void setCodigoRaizCliente(String codigoRaizCliente) {
        this.codigoRaizCliente = codigoRaizCliente;
    }

    public String getCodigoCliente() {
        return codigoCliente;
    }

    /**
     * Setting the current customer code leaves codigoClienteAntigo and codigoRaizCliente
     * untouched; the class keeps no link among the three codes.
     */
    public void setCodigoCliente(String codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public String getCodigoClienteAntigo() {
        return codigoClienteAntigo;
    }

    public void setCodigoClienteAntigo(String codigoClienteAntigo) {
        this.codigoClienteAntigo = codigoClienteAntigo;
    }

    public String getCpfCliente() {
        return cpfCliente;
    }

    public void setCpfCliente(String cpfCliente) {
        this.cpfCliente = cpfCliente;
    }

    public String getTipoPlano() {
        return tipoPlano;
    }

    public void setTipoPlano(String tipoPlano) {
        this.tipoPlano = tipoPlano;
    }

    public String getTecnologiaPlano() {
        return tecnologiaPlano;
    }

    public void setTecnologiaPlano(String tecnologiaPlano) {
        this.tecnologiaPlano = tecnologiaPlano;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPlanoCompartilhado() {
        return planoCompartilhado;
    }

    public void setPlanoCompartilhado(String planoCompartilhado) {
        this.planoCompartilhado = planoCompartilhado;
    }

    public String getPlanoIlimitado() {
        return planoIlimitado;
    }

    /**
     * This flag is a String rather than a boolean, so any text or null is accepted, and readers
     * must compare strings to decide what it means.
     */
    public void setPlanoIlimitado(String planoIlimitado) {
        this.planoIlimitado = planoIlimitado;
    }

    public String getTelefoneStatus() {
        return telefoneStatus;
    }

    public void setTelefoneStatus(String telefoneStatus) {
        this.telefoneStatus = telefoneStatus;
    }

    public String getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }

    public String getRa() {
        return ra;
    }

    /**
     * Kept verbatim like every other field; no meaning or format is enforced here.
     */
    public void setRa(String ra) {
        this.ra = ra;
    }

    public String getEmailCliente() {
        return emailCliente;
    }

    public void setEmailCliente(String emailCliente) {
        this.emailCliente = emailCliente;
    }

    public String getFaturaEletronica() {
        return faturaEletronica;
    }

    public void setFaturaEletronica(String faturaEletronica) {
        this.faturaEletronica = faturaEletronica;
    }

    public String getListaUltimasSeisFaturas() {
        return listaUltimasSeisFaturas;
    }

    /**
     * Holds a single String, not a collection, so nothing here limits how many entries it lists;
     * any separator or structure is whatever the caller put into the text.
     */
    public void setListaUltimasSeisFaturas(String listaUltimasSeisFaturas) {
        this.listaUltimasSeisFaturas = listaUltimasSeisFaturas;
    }

    public String getDataMudancaFranquia() {
        return dataMudancaFranquia;
    }

    public void setDataMudancaFranquia(String dataMudancaFranquia) {
        this.dataMudancaFranquia = dataMudancaFranquia;
    }

    public String getDataCicloFaturamento() {
        return dataCicloFaturamento;
    }

    /**
     * The date is plain text with no parsing, so the class accepts any format or an invalid date,
     * and ordering such values as strings will not match calendar order unless the caller uses a
     * sortable format.
     */
    public void setDataCicloFaturamento(String dataCicloFaturamento) {
        this.dataCicloFaturamento = dataCicloFaturamento;
    }

    public String getDataVencimentoFaturaAtual() {
        return dataVencimentoFaturaAtual;
    }

    public void setDataVencimentoFaturaAtual(String dataVencimentoFaturaAtual) {
        this.dataVencimentoFaturaAtual = dataVencimentoFaturaAtual;
    }

    public String getValorFaturaAtual() {
        return valorFaturaAtual;
    }

    /**
     * The amount is stored as text, so "49,90" and "49.90" are both accepted unchanged, and a
     * caller that computes with it must parse it to match whichever form was stored.
     */
    public void setValorFaturaAtual(String valorFaturaAtual) {
        this.valorFaturaAtual = valorFaturaAtual;
    }

    public String getCodigoBarrasFaturaAtual() {
        return codigoBarrasFaturaAtual;
    }

    public void setCodigoBarrasFaturaAtual(String codigoBarrasFaturaAtual) {
        this.codigoBarrasFaturaAtual = codigoBarrasFaturaAtual;
    }

    public String getPerfilFinanceiroAprovado() {
        return perfilFinanceiroAprovado;
    }

    /**
     * Kept as text rather than a boolean; an approval check has to compare against the exact
     * string the writer used, and null means nothing was set.
     */
    public void setPerfilFinanceiroAprovado(String perfilFinanceiroAprovado) {
        this.perfilFinanceiroAprovado = perfilFinanceiroAprovado;
    }

    public String getCodigoRetornoPerfil() {
        return codigoRetornoPerfil;
    }

    /**
     * The return code and its message are independent fields, so setting the code does not fill or
     * clear the message.
     */
    public void setCodigoRetornoPerfil(String codigoRetornoPerfil) {
        this.codigoRetornoPerfil = codigoRetornoPerfil;
    }

    public String getMensagemRetornoPerfil() {
        return mensagemRetornoPerfil;
    }

    public void setMensagemRetornoPerfil(String mensagemRetornoPerfil) {
        this.mensagemRetornoPerfil = mensagemRetornoPerfil;
    }

    public String getSaldoRecarga() {
        return saldoRecarga;
    }

    /**
     * The balance is stored as text and can be set to any string, including one that is not a
     * number.
     */
    public void setSaldoRecarga(String saldoRecarga) {
        this.saldoRecarga = saldoRecarga;
    }

    public String getFranquiaVozContratada() {
        return franquiaVozContratada;
    }

    public void setFranquiaVozContratada(String franquiaVozContratada) {
        this.franquiaVozContratada = franquiaVozContratada;
    }

    public String getFranquiaVozUtilizadaTotal() {
        return franquiaVozUtilizadaTotal;
    }

    /**
     * The voice total, within-allowance and outside-allowance fields are set separately, so
     * setting within to "100" and outside to "20" leaves the total at whatever was last stored,
     * not "120".
     */
    public void setFranquiaVozUtilizadaTotal(String franquiaVozUtilizadaTotal) {
        this.franquiaVozUtilizadaTotal = franquiaVozUtilizadaTotal;
    }

    public String getFranquiaVozUtilizadaDentroContratado() {
        return franquiaVozUtilizadaDentroContratado;
    }

    public void setFranquiaVozUtilizadaDentroContratado(String franquiaVozUtilizadaDentroContratado) {
        this.franquiaVozUtilizadaDentroContratado = franquiaVozUtilizadaDentroContratado;
    }

    public String getFranquiaVozUtilizadaForaContratado() {
        return franquiaVozUtilizadaForaContratado;
    }

    public void setFranquiaVozUtilizadaForaContratado(String franquiaVozUtilizadaForaContratado) {
        this.franquiaVozUtilizadaForaContratado = franquiaVozUtilizadaForaContratado;
    }

    public String getFranquiaRadioContratada() {
        return franquiaRadioContratada;
    }

    public void setFranquiaRadioContratada(String franquiaRadioContratada) {
        this.franquiaRadioContratada = franquiaRadioContratada;
    }

    public String getFranquiaRadioUtilizadaTotal() {
        return franquiaRadioUtilizadaTotal;
    }

    /**
     * The radio allowance fields follow the same pattern as the voice ones: four independent
     * strings with no arithmetic link between them.
     */
    public void setFranquiaRadioUtilizadaTotal(String franquiaRadioUtilizadaTotal) {
        this.franquiaRadioUtilizadaTotal = franquiaRadioUtilizadaTotal;
    }

    public String getFranquiaRadioUtilizadaDentroContratado() {
        return franquiaRadioUtilizadaDentroContratado;
    }

    public void setFranquiaRadioUtilizadaDentroContratado(String franquiaRadioUtilizadaDentroContratado) {
        this.franquiaRadioUtilizadaDentroContratado = franquiaRadioUtilizadaDentroContratado;
    }

    public String getFranquiaRadioUtilizadaForaContratado() {
        return franquiaRadioUtilizadaForaContratado;
    }

    public void setFranquiaRadioUtilizadaForaContratado(String franquiaRadioUtilizadaForaContratado) {
        this.franquiaRadioUtilizadaForaContratado = franquiaRadioUtilizadaForaContratado;
    }

    public String getFranquiaDadosContratada() {
        return franquiaDadosContratada;
    }

    public void setFranquiaDadosContratada(String franquiaDadosContratada) {
        this.franquiaDadosContratada = franquiaDadosContratada;
    }

    public String getFranquiaDadosUtilizadaTotal() {
        return franquiaDadosUtilizadaTotal;
    }

    /**
     * The data-usage total is likewise independent of the within and outside fields; the class
     * never adds them up or checks them against the contracted amount.
     */
    public void setFranquiaDadosUtilizadaTotal(String franquiaDadosUtilizadaTotal) {
        this.franquiaDadosUtilizadaTotal = franquiaDadosUtilizadaTotal;
    }

    public String getFranquiaDadosUtilizadaDentroContratado() {
        return franquiaDadosUtilizadaDentroContratado;
    }

    public void setFranquiaDadosUtilizadaDentroContratado(String franquiaDadosUtilizadaDentroContratado) {
        this.franquiaDadosUtilizadaDentroContratado = franquiaDadosUtilizadaDentroContratado;
    }

    public String getFranquiaDadosUtilizadaForaContratado() {
        return franquiaDadosUtilizadaForaContratado;
    }

    public void setFranquiaDadosUtilizadaForaContratado(String franquiaDadosUtilizadaForaContratado) {
        this.franquiaDadosUtilizadaForaContratado = franquiaDadosUtilizadaForaContratado;
    }

    public String getFranquiaVozNextelParaNextel() {
        return franquiaVozNextelParaNextel;
    }

    /**
     * These voice breakdown fields and the voice usage fields above are not summed or
     * cross-checked, so consistency among them rests entirely on the code that sets them.
     */
    public void setFranquiaVozNextelParaNextel(String franquiaVozNextelParaNextel) {
        this.franquiaVozNextelParaNextel = franquiaVozNextelParaNextel;
    }

    public String getFranquiaVozDDI() {
        return franquiaVozDDI;
    }

    public void setFranquiaVozDDI(String franquiaVozDDI) {
        this.franquiaVozDDI = franquiaVozDDI;
    }

    public String getFranquiaVozDDD() {
        return franquiaVozDDD;
    }

    public void setFranquiaVozDDD(String franquiaVozDDD) {
        this.franquiaVozDDD = franquiaVozDDD;
    }

    public String getFranquiaVozOutrasChamadas() {
        return franquiaVozOutrasChamadas;
    }

    public void setFranquiaVozOutrasChamadas(String franquiaVozOutrasChamadas) {
        this.franquiaVozOutrasChamadas = franquiaVozOutrasChamadas;
    }

    /**
     * Returns the estimate as it was stored; the class derives it from none of the usage fields.
     */
    public String getFranquiaVozEstimativaConsumo() {
        return franquiaVozEstimativaConsumo;
    }

    /**
     * Like every setter, this one accepts null, which puts the field back in the same state as a
     * freshly created instance.
     */
    public void setFranquiaVozEstimativaConsumo(String franquiaVozEstimativaConsumo) {
        this.franquiaVozEstimativaConsumo = franquiaVozEstimativaConsumo;
    }
}
