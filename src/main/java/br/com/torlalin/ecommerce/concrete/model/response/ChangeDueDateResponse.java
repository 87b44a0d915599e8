package br.com.torlalin.ecommerce.concrete.model.response;

/**
 * Answer to a due date change; only its arrival is used.
 */
public class ChangeDueDateResponse {
}
