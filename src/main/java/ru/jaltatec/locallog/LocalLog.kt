/*
 * Writes typed log entries to a local Room database and returns each insert as the RxJava Single
 * from LogDao.insert. The database is built lazily on first access from the context given to init.
 * Without that context, it is built from the current application, found by reflection on
 * ActivityThread. So init only matters before the first log call or database read, because the
 * built instance is kept.
 */
package ru.jaltatec.locallog

import android.content.Context
import android.util.Log
import androidx.room.Room
import io.reactivex.Single

object LocalLog {
    private const val tag = "LocalLog"
    private const val dbName = "logDb"
    internal var applicationContext: Context? = null

    // Falls back to the current application when init() has not been called yet
    val database: AppDatabase by lazy {
        Log.i(tag, "init db")
        applicationContext?.let(this::getDb)
            ?: run {
                val activityThreadClass = Class.forName("android.app.ActivityThread")
                val activityThread = activityThreadClass.getMethod("currentApplication").invoke(null)
                getDb(activityThread as Context)
            }
    }

    enum class Type {
        ERROR, INFO, WARNING, SUCCESS
    }

    /**
     * Each call builds a new instance; only the lazy property caches one.
     */
    internal fun getDb(context: Context) : AppDatabase {
        Log.i(tag,"init database")
        return Room.databaseBuilder(
            context,
            AppDatabase::class.java, dbName
        ).build()
    }

    /**
     * Each level method differs only in the Type name written to the type column.
     */
    fun logE(timestamp: Long = System.currentTimeMillis(), text: String) : Single<Long> = database.logDao().insert(LogItem(
        timestamp = timestamp,
        type = Type.ERROR.name,
        text = text
    ))

    fun logW(timestamp: Long = System.currentTimeMillis(), text: String) : Single<Long> = database.logDao().insert(LogItem(
        timestamp = timestamp,
        type = Type.WARNING.name,
        text = text
    ))

    fun logI(timestamp: Long = System.currentTimeMillis(), text: String) : Single<Long> =  database.logDao().insert(LogItem(
        timestamp = timestamp,
        type = Type.INFO.name,
        text = text
    ))

    fun logS(timestamp: Long = System.currentTimeMillis(), text: String) : Single<Long> =  database.logDao().insert(LogItem(
        timestamp = timestamp,
        type = Type.SUCCESS.name,
        text = text
    ))

    fun init(context: Context) {
        applicationContext = context
    }
}
