package br.com.torlalin.cleanversion;

/**
 * Build settings of the app: the ids of the Zendesk ticket custom fields (line, description,
 * e-mail, customer, bill reference, value, cause, navigation tree) of its Zendesk account.
 */
public final class BuildConfig {
  public static final long LINE_NUMBER_FIELD_ID = 1L;
  public static final long DESCRIPTION_ID = 2L;
  public static final long EMAIL_ID = 3L;
  public static final long CUSTOMER_ID = 4L;
  public static final long BILLING_REFERENCE_ID = 5L;
  public static final long VALUE_ID = 6L;
  public static final long CAUSE_ID = 7L;
  public static final long NAVIGATION_TREE_ID = 8L;
}
