/*
 * Room's concrete database behind AppDatabase: createOpenHelper wires a RoomOpenHelper delegate
 * that creates the four tables on a fresh file, checks the identity hash, and after a migration
 * compares each table with its expected TableInfo. The invalidation tracker watches the same four
 * tables, clearAllTables empties them in one transaction, and getAutoMigrations supplies the
 * migration list up to schema version 15. The two DAOs are built lazily on first request and
 * reused for the life of this database object.
 */
package im.fdx.qrcode.data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.history.QrTemplateDao
import app.history.QrTemplateMigration
import dalvelor.TemplateDaoHolder
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first historyDao() call; Kotlin's default lazy is synchronized, so concurrent
   * first calls share one QrTemplateDao.
   */
  private val historyDao: Lazy<QrTemplateDao> = lazy {
    QrTemplateDao(this)
  }

  /**
   * Same scheme for the TemplateDaoHolder returned by qrTemplateDao().
   */
  private val qrTemplateDao: Lazy<TemplateDaoHolder> = lazy {
    TemplateDaoHolder(this)
  }

  /**
   * Room calls this while the database object is initialized; the helper it returns opens the file
   * named in config and runs the callback below on create, upgrade and open.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(15) is the schema version; the two hash strings after the delegate are the current
    // and legacy identity hashes, and on open Room stops with an error if the hash stored in the
    // file matches neither.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(15) {
      // Only runs on a file with no schema yet; every statement uses IF NOT EXISTS, so a rerun
      // over existing tables leaves them and their rows alone.
      public override fun createAllTables(connection: SupportSQLiteDatabase): Unit {
        // The tables as the entities and the migrations up to version 15 leave them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `history` (`content` TEXT NOT NULL, `history_type` TEXT NOT NULL, `code_type` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL, `note` TEXT NOT NULL, `datetime` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Each of the option table's 17 columns appears here again with an option_ prefix, id as
        // option_id, so a template row stores every option value in itself; the template's own id
        // is an AUTOINCREMENT key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `qr_template` (`name` TEXT NOT NULL, `is_builtin` INTEGER NOT NULL, `hello_image_path` TEXT, `is_template` INTEGER NOT NULL DEFAULT 1, `datetime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `option_bg_brush` TEXT NOT NULL, `option_fg_brush` TEXT NOT NULL, `option_fg_image_path` TEXT, `option_bg_image_path` TEXT DEFAULT NULL, `option_logo_path` TEXT, `option_logo_shape` TEXT NOT NULL DEFAULT 'ORIGINAL', `option_logo_size` REAL NOT NULL DEFAULT 1.0, `option_body_shape_type` TEXT NOT NULL, `option_eye_shape_type` TEXT NOT NULL, `option_is_eye_ball_custom_color` INTEGER NOT NULL, `option_is_eye_frame_custom_color` INTEGER NOT NULL, `option_eye_frame_brush` TEXT NOT NULL, `option_eye_ball_brush` TEXT NOT NULL, `option_text_display` TEXT NOT NULL, `option_text_display_color` TEXT NOT NULL, `option_text_location` TEXT NOT NULL DEFAULT 'bottom', `option_id` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `option` (`bg_brush` TEXT NOT NULL, `fg_brush` TEXT NOT NULL, `fg_image_path` TEXT, `bg_image_path` TEXT DEFAULT NULL, `logo_path` TEXT, `logo_shape` TEXT NOT NULL DEFAULT 'ORIGINAL', `logo_size` REAL NOT NULL DEFAULT 1.0, `body_shape_type` TEXT NOT NULL, `eye_shape_type` TEXT NOT NULL, `is_eye_ball_custom_color` INTEGER NOT NULL, `is_eye_frame_custom_color` INTEGER NOT NULL, `eye_frame_brush` TEXT NOT NULL, `eye_ball_brush` TEXT NOT NULL, `text_display` TEXT NOT NULL, `text_display_color` TEXT NOT NULL, `text_location` TEXT NOT NULL DEFAULT 'bottom', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // Composite key (history_id, qrtemplate_id): a given pair can be stored once, and no
        // REFERENCES clause ties either id to rows of history or qr_template.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `history_qrtemplate` (`history_id` TEXT NOT NULL, `qrtemplate_id` INTEGER NOT NULL, PRIMARY KEY(`history_id`, `qrtemplate_id`))")
        // The key starts with history_id, so this separate index serves lookups by qrtemplate_id
        // alone.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_history_qrtemplate_qrtemplate_id` ON `history_qrtemplate` (`qrtemplate_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Must be the same string as the first hash passed to RoomOpenHelper, since that is what
        // Room compares on later opens; INSERT OR REPLACE keeps a single row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d9414a987b238b1939537d03305c5fb')")
      }

      // Used when Room rebuilds the schema by destructive migration, before createAllTables; the
      // index goes with its table, and room_master_table stays, its row being replaced on
      // re-create.
      public override fun dropAllTables(connection: SupportSQLiteDatabase): Unit {
        connection.execSQL("DROP TABLE IF EXISTS `history`")
        connection.execSQL("DROP TABLE IF EXISTS `qr_template`")
        connection.execSQL("DROP TABLE IF EXISTS `option`")
        connection.execSQL("DROP TABLE IF EXISTS `history_qrtemplate`")
      }

      public override fun onCreate(connection: SupportSQLiteDatabase): Unit {
      }

      // Runs on every open: Room keeps this connection and initializes the invalidation tracker on
      // it, which has to happen before observers of the four tables get change notices.
      public override fun onOpen(connection: SupportSQLiteDatabase): Unit {
        mDatabase = connection
        internalInitInvalidationTracker(connection)
      }

      // Before migrations run, Room's FTS sync triggers are dropped; none of the four tables is an
      // FTS table.
      public override fun onPreMigrate(connection: SupportSQLiteDatabase): Unit {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SupportSQLiteDatabase): Unit {
      }

      // Runs after migrations: each table read from the file is compared with what the entities
      // expect, in the order history, qr_template, option, history_qrtemplate. The first mismatch
      // returns false with an Expected/Found message, which Room raises as an error, so later
      // tables are not checked. Example: a file whose option table lacks text_location fails at
      // the third check, and history_qrtemplate is never compared.
      public override fun onValidateSchema(connection: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        // Column arguments: name, SQL type, not-null flag, primary-key position (0 for none),
        // default value, origin.
        val _columnsHistory: MutableMap<String, TableInfo.Column> = HashMap()
        _columnsHistory.put("content", TableInfo.Column("content", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("history_type", TableInfo.Column("history_type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("code_type", TableInfo.Column("code_type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("is_favorite", TableInfo.Column("is_favorite", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("note", TableInfo.Column("note", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("datetime", TableInfo.Column("datetime", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Position 1 makes the TEXT id the table's only key column.
        _columnsHistory.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Both sets stay empty: the history table is expected to have no foreign keys and no
        // indices, and a file that has either fails the comparison.
        val _foreignKeysHistory: MutableSet<TableInfo.ForeignKey> = HashSet()
        val _indicesHistory: MutableSet<TableInfo.Index> = HashSet()
        val _infoHistory: TableInfo = TableInfo("history", _columnsHistory, _foreignKeysHistory,
            _indicesHistory)
        // read() queries the file's actual columns, foreign keys and indices for the named table.
        val _existingHistory: TableInfo = read(connection, "history")
        if (!_infoHistory.equals(_existingHistory)) {
          // The message names the table and, in parentheses, the entity class, then the expected
          // and found TableInfo.
          return RoomOpenHelper.ValidationResult(false, """
              |history(app.history.HistoryItem).
              | Expected:
              |""".trimMargin( ) + _infoHistory + """
              |
              | Found:
              |""".trimMargin( ) + _existingHistory)
        }
        val _columnsQrTemplate: MutableMap<String, TableInfo.Column> = HashMap()
        _columnsQrTemplate.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("is_builtin", TableInfo.Column("is_builtin", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Not-null false: hello_image_path may hold NULL, as in the CREATE statement; a difference
        // in this flag fails validation.
        _columnsQrTemplate.put("hello_image_path", TableInfo.Column("hello_image_path", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Expected default is null although the CREATE statement gives DEFAULT 1; Room compares
        // defaults only when the expected one is non-null, so the stored default is not checked
        // here.
        _columnsQrTemplate.put("is_template", TableInfo.Column("is_template", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("datetime", TableInfo.Column("datetime", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // INTEGER key at position 1, matching the AUTOINCREMENT id of the CREATE statement.
        _columnsQrTemplate.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("option_bg_brush", TableInfo.Column("option_bg_brush", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("option_fg_brush", TableInfo.Column("option_fg_brush", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("option_fg_image_path", TableInfo.Column("option_fg_image_path", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("option_bg_image_path", TableInfo.Column("option_bg_image_path", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("option_logo_path", TableInfo.Column("option_logo_path", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("option_logo_shape", TableInfo.Column("option_logo_shape", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // REAL column; Room compares column types by SQLite type affinity rather than by exact
        // text.
        _columnsQrTemplate.put("option_logo_size", TableInfo.Column("option_logo_size", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("option_body_shape_type", TableInfo.Column("option_body_shape_type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("option_eye_shape_type", TableInfo.Column("option_eye_shape_type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("option_is_eye_ball_custom_color", TableInfo.Column("option_is_eye_ball_custom_color", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("option_is_eye_frame_custom_color", TableInfo.Column("option_is_eye_frame_custom_color", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("option_eye_frame_brush", TableInfo.Column("option_eye_frame_brush", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("option_eye_ball_brush", TableInfo.Column("option_eye_ball_brush", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("option_text_display", TableInfo.Column("option_text_display", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("option_text_display_color", TableInfo.Column("option_text_display_color", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("option_text_location", TableInfo.Column("option_text_location", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // option_id is a plain not-null INTEGER here, not a key, and no foreign key ties it to
        // option.id.
        _columnsQrTemplate.put("option_id", TableInfo.Column("option_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysQrTemplate: MutableSet<TableInfo.ForeignKey> = HashSet()
        val _indicesQrTemplate: MutableSet<TableInfo.Index> = HashSet()
        val _infoQrTemplate: TableInfo = TableInfo("qr_template", _columnsQrTemplate, _foreignKeysQrTemplate,
            _indicesQrTemplate)
        val _existingQrTemplate: TableInfo = read(connection, "qr_template")
        if (!_infoQrTemplate.equals(_existingQrTemplate)) {
          return RoomOpenHelper.ValidationResult(false, """
              |qr_template(im.fdx.qrcode.ui.custom.QRTemplate).
              | Expected:
              |""".trimMargin( ) + _infoQrTemplate + """
              |
              | Found:
              |""".trimMargin( ) + _existingQrTemplate)
        }
        // The option table is expected to have the same columns as qr_template's option_ columns,
        // without the prefix, with id as the key.
        val _columnsOption: MutableMap<String, TableInfo.Column> = HashMap()
        _columnsOption.put("bg_brush", TableInfo.Column("bg_brush", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOption.put("fg_brush", TableInfo.Column("fg_brush", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOption.put("fg_image_path", TableInfo.Column("fg_image_path", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOption.put("bg_image_path", TableInfo.Column("bg_image_path", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOption.put("logo_path", TableInfo.Column("logo_path", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOption.put("logo_shape", TableInfo.Column("logo_shape", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOption.put("logo_size", TableInfo.Column("logo_size", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOption.put("body_shape_type", TableInfo.Column("body_shape_type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOption.put("eye_shape_type", TableInfo.Column("eye_shape_type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOption.put("is_eye_ball_custom_color", TableInfo.Column("is_eye_ball_custom_color", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOption.put("is_eye_frame_custom_color", TableInfo.Column("is_eye_frame_custom_color", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOption.put("eye_frame_brush", TableInfo.Column("eye_frame_brush", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOption.put("eye_ball_brush", TableInfo.Column("eye_ball_brush", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOption.put("text_display", TableInfo.Column("text_display", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOption.put("text_display_color", TableInfo.Column("text_display_color", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOption.put("text_location", TableInfo.Column("text_location", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOption.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOption: MutableSet<TableInfo.ForeignKey> = HashSet()
        val _indicesOption: MutableSet<TableInfo.Index> = HashSet()
        val _infoOption: TableInfo = TableInfo("option", _columnsOption, _foreignKeysOption,
            _indicesOption)
        val _existingOption: TableInfo = read(connection, "option")
        if (!_infoOption.equals(_existingOption)) {
          return RoomOpenHelper.ValidationResult(false, """
              |option(im.fdx.qrcode.ui.custom.Options).
              | Expected:
              |""".trimMargin( ) + _infoOption + """
              |
              | Found:
              |""".trimMargin( ) + _existingOption)
        }
        val _columnsHistoryQrtemplate: MutableMap<String, TableInfo.Column> = HashMap()
        // Positions 1 and 2 give the composite key order: history_id first, then qrtemplate_id.
        _columnsHistoryQrtemplate.put("history_id", TableInfo.Column("history_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryQrtemplate.put("qrtemplate_id", TableInfo.Column("qrtemplate_id", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHistoryQrtemplate: MutableSet<TableInfo.ForeignKey> = HashSet()
        val _indicesHistoryQrtemplate: MutableSet<TableInfo.Index> = HashSet()
        // The one expected index: non-unique, on qrtemplate_id ascending, as the CREATE INDEX
        // statement builds it.
        _indicesHistoryQrtemplate.add(TableInfo.Index("index_history_qrtemplate_qrtemplate_id", false, listOf("qrtemplate_id"), listOf("ASC")))
        val _infoHistoryQrtemplate: TableInfo = TableInfo("history_qrtemplate", _columnsHistoryQrtemplate, _foreignKeysHistoryQrtemplate,
            _indicesHistoryQrtemplate)
        val _existingHistoryQrtemplate: TableInfo = read(connection, "history_qrtemplate")
        if (!_infoHistoryQrtemplate.equals(_existingHistoryQrtemplate)) {
          return RoomOpenHelper.ValidationResult(false, """
              |history_qrtemplate(app.history.HistoryQRTemplateCrossRef).
              | Expected:
              |""".trimMargin( ) + _infoHistoryQrtemplate + """
              |
              | Found:
              |""".trimMargin( ) + _existingHistoryQrtemplate)
        }
        // Reached only when all four tables match.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "1d9414a987b238b1939537d03305c5fb", "2a61c8984c828649a9e91e60f2ebbaa3")
    // The helper takes the file name and factory from config, so the name "qrcode.db" given in
    // getDatabase decides which file opens.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Empty shadow-table and view maps: there are no FTS or view tables, so changes are tracked on
   * the four listed tables only.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap()
    val _viewTables: MutableMap<String, Set<String>> = HashMap()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "history", "qr_template",
        "option", "history_qrtemplate")
  }

  /**
   * Empties all four tables but keeps them and their schema; the DELETEs run in one transaction,
   * so either every table is emptied or none is.
   */
  public override fun clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `history`")
      // DELETE does not reset the AUTOINCREMENT counter: if qr_template's highest id was 12, the
      // next insert after clearing gets 13, not 1.
      _db.execSQL("DELETE FROM `qr_template`")
      _db.execSQL("DELETE FROM `option`")
      _db.execSQL("DELETE FROM `history_qrtemplate`")
      // Marks the transaction to commit; if a DELETE throws, this is skipped and endTransaction
      // rolls all four back.
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Runs after the commit: a full WAL checkpoint copies the log back into the database file,
      // and the cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection; otherwise it rebuilds the file to free the emptied pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO class to the converter classes it needs; both lists are empty, so no converter
   * instance has to be handed to the builder.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(QrTemplateDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(TemplateDaoHolder::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Empty set: none of the auto-migrations needs a spec object from the builder.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // The first two arguments of the seven entries run 4,7 then 7,8, 8,9, 9,10, 10,13, 13,14 and
    // 14,15, each pair starting where the previous one ends and the last ending at the 15 given to
    // the delegate.
    _autoMigrations.add(QrTemplateMigration(4, 7, 3))
    _autoMigrations.add(QrTemplateMigration(7, 8, 4))
    _autoMigrations.add(QrTemplateMigration(8, 9, 5))
    _autoMigrations.add(QrTemplateMigration(9, 10, 6))
    _autoMigrations.add(QrTemplateMigration(10, 13, 0))
    _autoMigrations.add(QrTemplateMigration(13, 14, 1))
    _autoMigrations.add(QrTemplateMigration(14, 15, 2))
    return _autoMigrations
  }

  /**
   * historyDao() hands out the QrTemplateDao and qrTemplateDao() the TemplateDaoHolder, each the
   * same object on every call.
   */
  public override fun historyDao(): QrTemplateDao = historyDao.value

  public override fun qrTemplateDao(): TemplateDaoHolder = qrTemplateDao.value
}
