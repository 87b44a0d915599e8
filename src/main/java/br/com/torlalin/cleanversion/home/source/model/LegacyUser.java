/*
 * Exposes fields of one User, held in a static slot, through static getters. setData must be
 * called before any getter that reads data, because those getters dereference it and throw
 * NullPointerException while it is unset.
 */
package br.com.torlalin.cleanversion.home.source.model;

import br.com.torlalin.cleanversion.user.domain.model.User;
import br.com.torlalin.cleanversion.util.StringUtils;

/**
 * Atributos dos clientes
 *
 */

public class LegacyUser {
	private static final String CODE_TWO = "2";
	private static final String TRUE_VALUE = "true";

	private static User data;

	/**
	 * True only when the approved-profile text is not a case-insensitive "true" and the profile
	 * return code is exactly "2". parseBoolean treats null as false, so a missing approval counts
	 * as not approved.
	 */
	public static boolean needsToInformPayment() {
		return !(Boolean.parseBoolean(data.getPerfilFinanceiroAprovado())) && getCodeTwo().equals(data.getCodigoRetornoPerfil());
	}

	public static String phone() {
		return data.getTelefoneCliente();
	}

	public static String phoneFormatted() {
		String phone = phone();

		// Returns the phone as stored, replacing it with an empty string when StringUtils reports
		// it as empty.
		return StringUtils.isEmpty(phone) ? "" : phone;
	}

	public static String cpf() {
		return data.getCpfCliente();
	}

	public static String email() {
		return data.getEmailCliente();
	}

	public static String name() {
		return data.getNomeResponsavelPagamento();
	}

	public static String contractId() {
		return data.getContratoID();
	}

	/**
	 * Returns the first space-separated token, so "Maria Silva" gives "Maria". A name that starts
	 * with a space yields an empty token.
	 */
	public static String nickname() {
		final String name = name();
		if (name == null || StringUtils.isEmpty(name)) return "";

		return name.split(" ")[0];
	}

	/**
	 * The match ignores case, so "TRUE" also counts; equalsIgnoreCase returns false for null.
	 */
	public static boolean isUnlimitedPlan() {
		return TRUE_VALUE.equalsIgnoreCase(data.getPlanoIlimitado());
	}

	public static String protocol() {
		return data.getProtocolo();
	}

	public static String clientCode() {
		return data.getCodigoCliente();
	}

	public static String getCodeTwo() {
		return CODE_TWO;
	}

	public static String getTrueValue() {
		return TRUE_VALUE;
	}

	public static User getData() {
		return data;
	}

	public static void setData(User data) {
		LegacyUser.data = data;
	}
}
