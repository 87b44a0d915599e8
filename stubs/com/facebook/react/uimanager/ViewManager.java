// Stand-in for React Native's ViewManager: a native view type that a package offers to JavaScript (the app's packages offer none).
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
