/*
 * Declares a checked-style exception whose only state is the message passed to Exception.
 */
package com.galvotix.xraykit

public class FirebaseUploadException(message: String) : Exception(message)
