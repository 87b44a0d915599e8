// Stand-in for the DialMyApp SDK's ActivityStarted (SDK present only in part): EventBus event of an SDK screen opening.
package org.fenberex.dialmyapp.services;

public class ActivityStarted {
}
