/*
 * Abstract base combining DatabaseHelper with Room's DelegatingOpenHelper, adding no members.
 */
package app.session;

import database.DatabaseHelper;

public abstract class BaseSession implements DatabaseHelper, androidx.room.DelegatingOpenHelper {}
