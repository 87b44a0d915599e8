/*
 * Keeps one process-wide SelfHealingInterface, read through getInterfaceHandler.
 */
package br.com.torlalin.troubleshooting;

import br.com.torlalin.troubleshooting.activities.interfaces.SelfHealingInterface;

public class SelfHealingInterfaceHandler {
  private static SelfHealingInterfaceHandler instance;

  private static SelfHealingInterface interfaceHandler;

  private SelfHealingInterfaceHandler(SelfHealingInterface selfHealingInterface) {
    interfaceHandler = selfHealingInterface;
  }

  /**
   * Only the first call stores its argument; later calls return the same instance and ignore
   * theirs. Before any call, getInterfaceHandler returns null.
   */
  public static SelfHealingInterfaceHandler init(SelfHealingInterface selfHealingInterface) {
    if (instance == null) {
      instance = new SelfHealingInterfaceHandler(selfHealingInterface);
    }
    return instance;
  }

  public static SelfHealingInterface getInterfaceHandler() {
    return interfaceHandler;
  }

}
