package com.fc.facemaster.api.request;

/**
 * Base of every request body; on its own it is the empty body of the calls that take no
 * arguments.
 */
public class ApiRequest {
}
