// Stand-in for the DialMyApp SDK's SubsystemFinishedEvent (SDK present only in part): EventBus event of a
// subsystem's report run ending.
package org.fenberex.dialmyapp.services;

public class SubsystemFinishedEvent {
    private final String name;

    public SubsystemFinishedEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
