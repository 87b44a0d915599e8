// Stand-in for the Zendesk SDK's error answer (the stand-in provider never fails).
package com.zendesk.service;

public interface ErrorResponse {
}
