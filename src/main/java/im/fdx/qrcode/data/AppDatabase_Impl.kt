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
   * Each DAO is built on first use and then reused for this database object.
   */
  private val historyDao: Lazy<QrTemplateDao> = lazy {
    QrTemplateDao(this)
  }

  private val qrTemplateDao: Lazy<TemplateDaoHolder> = lazy {
    TemplateDaoHolder(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(15) {
      public override fun createAllTables(connection: SupportSQLiteDatabase): Unit {
        // The primary key is the pair (generateAt, content), so a second row with the same pair
        // conflicts.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `history` (`generateAt` INTEGER NOT NULL, `content` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`generateAt`, `content`))")
        // One row per historyTemplateMap value, which is the only key column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `qr_template` (`preset` INTEGER NOT NULL, `foregroundColor` INTEGER NOT NULL, `backgroundColor` INTEGER NOT NULL, `markTitle` INTEGER NOT NULL, `markContent` INTEGER NOT NULL, `markColor` INTEGER NOT NULL, `template` TEXT NOT NULL, `size` INTEGER NOT NULL, `cornerSquareType` TEXT NOT NULL, `cornerDotType` TEXT NOT NULL, `buttonText` TEXT NOT NULL, `logoPath` TEXT NOT NULL, `logoMarginRatio` REAL NOT NULL, `saveToLocal` INTEGER NOT NULL, `outputFormat` TEXT NOT NULL, `cropMode` TEXT NOT NULL, `hideOnAdding` INTEGER NOT NULL, `errorCorrectionLevel` TEXT NOT NULL, `historyTemplateMap` INTEGER NOT NULL, `option` TEXT NOT NULL, `color` TEXT NOT NULL, PRIMARY KEY(`historyTemplateMap`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `option` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Keyed by historyId alone, so each history id maps to at most one templateId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `history_qrtemplate` (`historyId` INTEGER NOT NULL, `templateId` INTEGER NOT NULL, PRIMARY KEY(`historyId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This hash must equal the first hash passed to RoomOpenHelper below, or Room treats the
        // schema as changed.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d9414a987b238b1939537d03305c5fb')")
      }

      // room_master_table is not dropped here.
      public override fun dropAllTables(connection: SupportSQLiteDatabase): Unit {
        connection.execSQL("DROP TABLE IF EXISTS `history`")
        connection.execSQL("DROP TABLE IF EXISTS `qr_template`")
        connection.execSQL("DROP TABLE IF EXISTS `option`")
        connection.execSQL("DROP TABLE IF EXISTS `history_qrtemplate`")
      }

      // No seed rows are inserted on creation.
      public override fun onCreate(connection: SupportSQLiteDatabase): Unit {
      }

      public override fun onOpen(connection: SupportSQLiteDatabase): Unit {
        // Starts change tracking so observers of these tables are notified on writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SupportSQLiteDatabase): Unit {
        // Removes FTS sync triggers before any migration step runs.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SupportSQLiteDatabase): Unit {
      }

      // Compares each table on disk with the expected shape. The first mismatch returns false with
      // an Expected/Found message naming the table and its class.
      public override fun onValidateSchema(connection: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        val _columnsHistory: MutableMap<String, TableInfo.Column> = HashMap()
        // The fourth argument is the position in the primary key. Here generateAt is 1, content is
        // 2 and type is 0, meaning not part of the key.
        _columnsHistory.put("generateAt", TableInfo.Column("generateAt", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("content", TableInfo.Column("content", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHistory: MutableSet<TableInfo.ForeignKey> = HashSet()
        val _indicesHistory: MutableSet<TableInfo.Index> = HashSet()
        val _infoHistory: TableInfo = TableInfo("history", _columnsHistory, _foreignKeysHistory,
            _indicesHistory)
        val _existingHistory: TableInfo = read(connection, "history")
        // Columns, foreign keys and indices must all match. The empty sets mean the disk table
        // must have none.
        if (!_infoHistory.equals(_existingHistory)) {
          return RoomOpenHelper.ValidationResult(false, """
              |history(app.history.History).
              | Expected:
              |""".trimMargin( ) + _infoHistory + """
              |
              | Found:
              |""".trimMargin( ) + _existingHistory)
        }
        val _columnsQrTemplate: MutableMap<String, TableInfo.Column> = HashMap()
        // Any column change must be made both here and in createAllTables, and the hashes must
        // change with it.
        _columnsQrTemplate.put("preset", TableInfo.Column("preset", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("foregroundColor", TableInfo.Column("foregroundColor", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("backgroundColor", TableInfo.Column("backgroundColor", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("markTitle", TableInfo.Column("markTitle", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("markContent", TableInfo.Column("markContent", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("markColor", TableInfo.Column("markColor", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("template", TableInfo.Column("template", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("size", TableInfo.Column("size", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("cornerSquareType", TableInfo.Column("cornerSquareType", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("cornerDotType", TableInfo.Column("cornerDotType", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("buttonText", TableInfo.Column("buttonText", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("logoPath", TableInfo.Column("logoPath", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("logoMarginRatio", TableInfo.Column("logoMarginRatio", "REAL", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("saveToLocal", TableInfo.Column("saveToLocal", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("outputFormat", TableInfo.Column("outputFormat", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("cropMode", TableInfo.Column("cropMode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("hideOnAdding", TableInfo.Column("hideOnAdding", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("errorCorrectionLevel", TableInfo.Column("errorCorrectionLevel",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Position 1, the single primary key column of qr_template.
        _columnsQrTemplate.put("historyTemplateMap", TableInfo.Column("historyTemplateMap",
            "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("option", TableInfo.Column("option", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQrTemplate.put("color", TableInfo.Column("color", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysQrTemplate: MutableSet<TableInfo.ForeignKey> = HashSet()
        val _indicesQrTemplate: MutableSet<TableInfo.Index> = HashSet()
        val _infoQrTemplate: TableInfo = TableInfo("qr_template", _columnsQrTemplate,
            _foreignKeysQrTemplate, _indicesQrTemplate)
        val _existingQrTemplate: TableInfo = read(connection, "qr_template")
        if (!_infoQrTemplate.equals(_existingQrTemplate)) {
          return RoomOpenHelper.ValidationResult(false, """
              |qr_template(app.qrcode.template.TemplateContent).
              | Expected:
              |""".trimMargin( ) + _infoQrTemplate + """
              |
              | Found:
              |""".trimMargin( ) + _existingQrTemplate)
        }
        val _columnsOption: MutableMap<String, TableInfo.Column> = HashMap()
        _columnsOption.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOption: MutableSet<TableInfo.ForeignKey> = HashSet()
        val _indicesOption: MutableSet<TableInfo.Index> = HashSet()
        val _infoOption: TableInfo = TableInfo("option", _columnsOption, _foreignKeysOption,
            _indicesOption)
        val _existingOption: TableInfo = read(connection, "option")
        if (!_infoOption.equals(_existingOption)) {
          return RoomOpenHelper.ValidationResult(false, """
              |option(app.qrcode.template.ConfigContent).
              | Expected:
              |""".trimMargin( ) + _infoOption + """
              |
              | Found:
              |""".trimMargin( ) + _existingOption)
        }
        val _columnsHistoryQrtemplate: MutableMap<String, TableInfo.Column> = HashMap()
        _columnsHistoryQrtemplate.put("historyId", TableInfo.Column("historyId", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryQrtemplate.put("templateId", TableInfo.Column("templateId", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHistoryQrtemplate: MutableSet<TableInfo.ForeignKey> = HashSet()
        val _indicesHistoryQrtemplate: MutableSet<TableInfo.Index> = HashSet()
        val _infoHistoryQrtemplate: TableInfo = TableInfo("history_qrtemplate",
            _columnsHistoryQrtemplate, _foreignKeysHistoryQrtemplate, _indicesHistoryQrtemplate)
        val _existingHistoryQrtemplate: TableInfo = read(connection, "history_qrtemplate")
        if (!_infoHistoryQrtemplate.equals(_existingHistoryQrtemplate)) {
          return RoomOpenHelper.ValidationResult(false, """
              |history_qrtemplate(app.qrcode.template.HistoryTemplateMapData).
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
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Tracks the four tables. There are no shadow or view tables.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap()
    val _viewTables: MutableMap<String, Set<String>> = HashMap()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "history", "qr_template",
        "option", "history_qrtemplate")
  }

  public override fun clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All four deletes commit together, or none do if one throws.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `history`")
      _db.execSQL("DELETE FROM `qr_template`")
      _db.execSQL("DELETE FROM `option`")
      _db.execSQL("DELETE FROM `history_qrtemplate`")
      super.setTransactionSuccessful()
    } finally {
      // If setTransactionSuccessful was not reached, ending the transaction rolls back the
      // deletes.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped when an outer one is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    // Neither DAO needs type converters.
    _typeConvertersMap.put(QrTemplateDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(TemplateDaoHolder::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are required, so the set is empty.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // The chain runs 4→7→8→9→10→13→14→15. A database at 5, 6, 11, 12 or below 4 has no path here.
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
   * Always returns the same DAO instance for this database object.
   */
  public override fun historyDao(): QrTemplateDao = historyDao.value

  public override fun qrTemplateDao(): TemplateDaoHolder = qrTemplateDao.value
}
