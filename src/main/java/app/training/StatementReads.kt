package app.training

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

// Reads of the current row by column name; a NULL column gives null.

internal fun SQLiteStatement.column(name: String): Int = getColumnIndexOrThrow(this, name)

internal fun SQLiteStatement.textOrNull(name: String): String? = column(name).let { if (isNull(it)) null else getText(it) }

internal fun SQLiteStatement.longOrNull(name: String): Long? = column(name).let { if (isNull(it)) null else getLong(it) }

internal fun SQLiteStatement.floatOrNull(name: String): Float? = column(name).let { if (isNull(it)) null else getDouble(it).toFloat() }
