/*
 * Abstract type joining DatabaseHelper and Room's DelegatingOpenHelper, declaring nothing further.
 */
package app.session;

import database.DatabaseHelper;

public abstract class BaseStream implements DatabaseHelper, androidx.room.DelegatingOpenHelper {}
