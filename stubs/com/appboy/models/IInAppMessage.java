// Stand-in for the Braze (Appboy) SDK's in-app message.
package com.appboy.models;

public interface IInAppMessage {
}
