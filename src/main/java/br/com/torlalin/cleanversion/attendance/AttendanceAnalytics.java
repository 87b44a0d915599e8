/*
 * Provides one shared analytics instance for the attendance screens, together with the event names
 * and property keys those screens send. Screens pass an event name to tagEvent, optionally with a
 * map keyed by the property constants below. The instance is created lazily on the first
 * getInstance call. This class always reports tracking as enabled.
 */
package br.com.torlalin.cleanversion.attendance;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.base.BaseAnalytics;

public class AttendanceAnalytics extends BaseAnalytics {

  /**
   * Created by the first getInstance call and then reused by every later call.
   */
  private static AttendanceAnalytics instance;

  //TELAS
  public static final String ATTENDANCE_OPENED_SUCCESS_DIALOG_VIEW = "FAQ: AttendanceOpenedSuccessDialog View";
  /**
   * Event names, passed as the first argument of tagEvent.
   */
  public static final String ATTENDANCE_OPEN_PROTOCOL_BUTTON_TAP = "FAQ: OpenAttendanceProtocolButton Tap";
  public static final String ATTENDANCE_OPEN_PROTOCOL_SCREEN_VIEW = "FAQ: OpenAttendanceProtocolScreen View";
  public static final String ATTENDANCE_OPEN_EMPLOYEE_DIALOG_SCREEN_VIEW = "FAQ: OpenAttendanceEmployeeDialog View";
  public static final String ATTENDANCE_RECORDS_SCREEN_VIEW = "FAQ: MyAttendanceRecordsScreen View";
  public static final String ATTENDANCE_RECORDS_DETAILS_SCREEN_VIEW = "FAQ: MyAttendanceRecordsDetailsScreen View";
  public static final String ATTENDANCE_RECORDS_SCREEN_ERROR_VIEW = "FAQ: MyAttendanceRecordsScreenError View";

  //propriedades open attendance protocol
  public static final String ATTENDANCE_ATTENDANCE_PERSON_TYPE_PROPERTY = "attendancePersonType";
  /**
   * Keys for the open-protocol events. CreateBillTicketFragment.getProperties fills these keys
   * together with the person-type key above.
   */
  public static final String ATTENDANCE_CONTESTED_BILLING_YEAR_MONTH_PROPERTY = "contestedBillingYearMonth";
  public static final String ATTENDANCE_CONTESTED_BILLING_VALUE_PROPERTY = "contestedBillingValue";
  public static final String ATTENDANCE_IS_FULL_BILL_CONTESTED_PROPERTY = "isFullBillContested";
  //propriedades
  public static final String ATTENDANCE_PROTOCOL_STATUS_PROPERTY = "protocolStatus";
  /**
   * Further keys for protocol status, protocol dates, protocol number and text, and reply dates.
   */
  public static final String ATTENDANCE_PROTOCOLS_OPENED_DATE_PROPERTY = "protocolsOpenedDate";
  public static final String ATTENDANCE_LISTED_PROTOCOLS_PROPERTY = "listedProtocols";
  public static final String ATTENDANCE_LISTED_PROTOCOLS_OPENED_DATE_PROPERTY = "listedProtocolsOpenedDate";
  public static final String ATTENDANCE_LISTED_PROTOCOLS_STATUS_PROPERTY = "listedProtocolsStatus";
  public static final String ATTENDANCE_PROTOCOL_NUMBER_PROPERTY = "protocolNumber";
  public static final String ATTENDANCE_PROTOCOL_TEXT_PROPERTY = "protocolText";
  public static final String ATTENDANCE_LAST_REPLY_DATE_PROPERTY = "lastReplyDate";
  public static final String ATTENDANCE_REPLY_DATE_ERROR_PROPERTY = "replyDateError";

  public AttendanceAnalytics(@NonNull Context context) {
    super(context);
  }

  /**
   * The context is used only when the instance is first created. Later calls return the existing
   * instance and ignore their context argument. No locking is done around the null check.
   */
  public static AttendanceAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new AttendanceAnalytics(context);
    }

    return instance;
  }

  /**
   * Returns true unconditionally, so tracking is never switched off for this analytics class.
   */
  @Override
  protected boolean isTrackingEnabled() {
    return true;
  }
}
