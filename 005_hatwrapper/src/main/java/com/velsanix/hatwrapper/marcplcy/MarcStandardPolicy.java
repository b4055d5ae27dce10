package com.velsanix.hatwrapper.marcplcy;

import com.velsanix.platform.translation.Translation;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;

/** The MarcStandardPolicy provides methods 
 *  getInstance for initialization of the reading from the database
 *  getTagInfo, getIndicatorInfo, getIndicatorValueInfo, getSubFieldInfo, getPositionInfo and getPositionValueInfo
 * for accessing attributes of the selected field
 * getTags, getIndicatorValues, getSubFields, getPositions, getPositionValues for accessing arrays of possible values
 * **/

public final class MarcStandardPolicy {

   private static final String TAG = "Tag";
   private static final String CODE = "Code";
   private static final String VALUE = "Value";
   private static final String START = "Start";
   private static final String END = "End";
   private static final String DESCRIPTION = "Description";
   private static final String LABEL = "Label";
   private static final String REPEATABLE = "Repeatable";
   private static final String OBSOLETE = "Obsolete";
   private static final String READ_ONLY = "ReadOnly";

   private static final String LEADER_POS_6 = "LeaderPos6";
   private static final String LEADER_POS_7 = "LeaderPos7";
   private static final String FIELD_006_POS_0 = "Field006Pos0";
   private static final String FIELD_007_POS_0 = "Field007Pos0";

   private static final String FIXED_FIELD_POSITIONS = "FixedFieldPositions";
   private static final String FIXED_FIELD_007_POSITIONS = "FixedField007Positions";
   private static final String FIXED_FIELD_BIB_006_POSITIONS = "FixedFieldBib006Positions";
   private static final String FIXED_FIELD_BIB_008_POSITIONS = "FixedFieldBib008Positions";
   private static final String FIXED_SUBFIELD_POSITIONS = "FixedSubfieldPositions";
   
   private static final String JDBC_SUBPROTOCOL = "jdbc:hsqldb:";
   private static final String JDBC_DRIVER = "org.hsqldb.jdbcDriver";
   private static final String DEFAULT_USER_NAME = "sa";
   private static final String EMPTY_PASSWORD = "";
   private static final String DATABASE_SUBDIRECTORY = "Definitions";
   private static final String DATABASE_NAME = "MarcDefinitions";
   private static final String PATH_SEPARATOR = "//";

   private static final String LEADER = "000";
   private static final String TAG_006 = "006";
   private static final String TAG_007 = "007";
   private static final String TAG_008 = "008";

   private static final char DB_ANY_SYMBOL_CHAR = '*';
   private static final String DB_ANY_SYMBOL_STRING = String.valueOf(DB_ANY_SYMBOL_CHAR);
   private static final char DB_DIGIT_SYMBOL_CHAR = '#';
   private static final char DB_DATE_SYMBOL_CHAR = '\u00a5';
   private static final char DB_SPACE_SYMBOL_CHAR = '\u00a2';
   private static final char UI_SPACE_SYMBOL_CHAR = ' ';
   private static final char DB_PIPE_SYMBOL_CHAR = '<';
   private static final char UI_PIPE_SYMBOL_CHAR = '|';
   private static final char MARC8_DATE_SYMBOL_CHAR = '\u00c6';
   private static final char NULL_CHAR = '\u0000';
   
   private static final int DEPENDENCY_POSITION_006 = 0;
   private static final int DEPENDENCY_POSITION_007 = 0;
   private static final int DEPENDENCY_POSITION_008_1 = 0;
   private static final int DEPENDENCY_POSITION_008_2 = 1;

   private static MarcStandardPolicy m_marcStandardPolicy;
   private static Connection m_connHsql;

   public static final class Info {

      String m_description;
      String m_label;
      boolean m_repeatable;
      boolean m_obsolete;
      boolean m_readOnly;
      int m_rangeStart;
      int m_rangeEnd;
      String m_materialTypeDependency;

      Info() {
         this(null, null, false, false, false, -1, -1);
      }

      Info(String description,
           String label,
           boolean repeatable,
           boolean obsolete,
           boolean readOnly,
           int rangeStart,
           int rangeEnd) {
         this(description, label, repeatable, obsolete, readOnly, rangeStart, rangeEnd, null);
      }

      Info(String description,
           String label,
           boolean repeatable,
           boolean obsolete,
           boolean readOnly,
           int rangeStart,
           int rangeEnd,
           String materialTypeDependency) {
         m_description = description;
         m_label = label;
         m_repeatable = repeatable;
         m_obsolete = obsolete;
         m_readOnly = readOnly;
         m_rangeStart = rangeStart;
         m_rangeEnd = rangeEnd;
         m_materialTypeDependency = materialTypeDependency;
      }

      @Override
      public String toString() {
         return "m_description->" + m_description + "; m_label->" + m_label
              + "; m_repeatable->" + m_repeatable + "; m_obsolete->" + m_obsolete
              + "; m_readOnly->" + m_readOnly + "; m_rangeStart->" + m_rangeStart
              + "; m_rangeEnd->" + m_rangeEnd + "\n";
      }
      
      /**
       *  Returns the description entry for this object instance
       * @return description the description text of the Info object
       */
      public String getDescription() {
         return m_description;
      }
      
     /**
       *  Returns the label entry for this object instance
       * @return label the label text of the Info object
       */
      public String getLabel() {
         return m_label;
      }
      
      /**
       *  Reports whether the Info object can be repeated
       * @return true if the data element can be repeated, otherwise false 
       */
      public boolean isRepeatable() {
         return m_repeatable;
      }
      
      /**
       *  Reports whether the data element is obsolete
       * @return true if the data element is obsolete, otherwise false
       */
      public boolean isObsolete() {
         return m_obsolete;
      }
      
      /**
       * Identifies whether the Info is read only
       * @return true if read only, otherwise false
       */
      public boolean isReadOnly() {
         return m_readOnly;
      }
      
      /**
       * Accesses the start property
       * @return start property of the Info
       */
      public int getRangeStart() {
         return m_rangeStart;
      }
      
      /**
       * Accesses the end property
       * @return end property of the Info
       */
      public int getRangeEnd() {
         return m_rangeEnd;
      }
      
      /**
       * Identifies the material type the data element depends on
       * @return the material type the data element depends on, or null
       */
      public String getMaterialTypeDependency() {
         return m_materialTypeDependency;
      }
   }

   public static final class InfoIdPair {

      Info m_info;
      Object m_id;

      InfoIdPair(Info info, Object id) {
         m_info = info;
         m_id = id;
      }

      public Object getId() {
         return m_id;
      }

      public Info getInfo() {
         return m_info;
      }
   }

   /** Convenience method to initialize the object 
    * by specifing a path
    * @param configurationPath the path for initialization
    * **/
   public static MarcStandardPolicy getInstance(String configurationPath) throws MarcStandardPolicyException {
      checkConfigurationPath(configurationPath);

      StringBuffer resultBuffer = new StringBuffer(configurationPath);
      resultBuffer.append(PATH_SEPARATOR);
      resultBuffer.append(DATABASE_SUBDIRECTORY);
      resultBuffer.append(PATH_SEPARATOR);
      resultBuffer.append(DATABASE_NAME);

      String databasePath = JDBC_SUBPROTOCOL + resultBuffer.toString();
      initMarcStandardPolicy(databasePath);

      return m_marcStandardPolicy;
   }

   public static void switchDatabase(String databasePath) throws MarcStandardPolicyException {
      checkDatabasePath(databasePath);
      loadDatabase(databasePath);
   }

   private MarcStandardPolicy() {
   }

   public Info getTagInfo(int recordFormat, String tag) throws MarcStandardPolicyException {
      checkDatabaseConnection();
      checkFieldTag(tag);
      return createInfoFromSqlCommand(MessageFormat.format("SELECT * FROM Fields WHERE "
                                                          + "Fields.RecordType={0} AND " + "Fields.Tag=''{1}''", new Integer(marcFormatToDbRecordFormat(recordFormat)), tag));
    }

    // Maps the MARC format flag to the RecordType value used in the database
    private int marcFormatToDbRecordFormat(int marcFormat) {
        int dbRecordFormat = -1;
        switch(marcFormat) {
            case 1:
                dbRecordFormat = 0;
                break;
            case 2:
                dbRecordFormat = 1;
                break;
            case 4:
                dbRecordFormat = 2;
                break;
            case 16:
                dbRecordFormat = 4;
                break;
            default:
                throw new IllegalArgumentException("Record type is invalid");
        }
        return dbRecordFormat;
    }


   public Info getIndicatorInfo(int recordFormat, String tag, int indicatorPosition) throws MarcStandardPolicyException {
      checkDatabaseConnection();
      checkFieldTag(tag);
      checkNotControlFieldTag(tag);
      checkIndicatorPosition(indicatorPosition);

      return createInfoFromSqlCommand(MessageFormat.format("SELECT * FROM Indicators WHERE "
                                                          + "Indicators.RecordType={0} AND " + "Indicators.Tag=''{1}'' AND "
                                                          + "Indicators.Position={2}", new Integer(marcFormatToDbRecordFormat(recordFormat)),
                                                          tag, new Integer(indicatorPosition)));
    }

   public Info getIndicatorValueInfo(int recordFormat,
                                     String tag,
                                     int indicatorPosition,
                                     String indicatorValueDescr) throws MarcStandardPolicyException {

      Info valueInfo = null;
      checkDatabaseConnection();
      checkFieldTag(tag);
      checkNotControlFieldTag(tag);
      checkIndicatorPosition(indicatorPosition);
      indicatorValueDescr = ReplaceSpaceSymbolsUiToDb(indicatorValueDescr);

      Object[] msgFormatData = { new Integer(marcFormatToDbRecordFormat(recordFormat)),
                                 tag,
                                 new Integer(indicatorPosition),
                                 escapeSqlLiteral(indicatorValueDescr),
                                 DB_ANY_SYMBOL_STRING };

      Info indicatorInfo = createInfoFromSqlCommand(MessageFormat.format("SELECT Indicators.Description FROM Indicators "
                                                                    + "WHERE Indicators.RecordType={0} AND "
                                                                    + "Indicators.Tag=''{1}'' AND "
                                                                    + "Indicators.Position={2}", msgFormatData));
      if (indicatorInfo != null) {
         valueInfo = createInfoFromSqlCommand(MessageFormat.format("SELECT * FROM IndicatorValues WHERE "
                                                                  + "IndicatorValues.RecordType={0} AND "
                                                                  + "IndicatorValues.Tag=''{1}'' AND "
                                                                  + "IndicatorValues.Position={2} AND "
                                                                  + "IndicatorValues.Value=''{3}''", msgFormatData));

         if (valueInfo == null) {
            valueInfo = createInfoFromSqlCommand(MessageFormat.format("SELECT * FROM IndicatorValues WHERE "
                                                                     + "IndicatorValues.RecordType={0} AND "
                                                                     + "IndicatorValues.Tag=''{1}'' AND "
                                                                     + "IndicatorValues.Position={2} AND "
                                                                     + "IndicatorValues.Value=''{4}''", msgFormatData));
         }
         if (valueInfo != null) {
            //THERE IS SUCH VALUE
            valueInfo.m_label = indicatorInfo.m_description;
         } else {
            //THERE IS NO SUCH VALUE
            valueInfo = new Info(null, indicatorInfo.m_description, false, false, false, 0, 0);
         }
      }
      return valueInfo;
   }

   public Info getSubFieldInfo(int recordFormat, String tag, String code)
      throws MarcStandardPolicyException {

      checkDatabaseConnection();
      checkFieldTag(tag);
      checkNotControlFieldTag(tag);
      checkSubFieldCode(code);

      return createInfoFromSqlCommand(MessageFormat.format("SELECT * FROM Subfields WHERE "
                                                          + "Subfields.RecordType={0} AND " + "Subfields.Tag=''{1}'' AND "
                                                          + "Subfields.Code=''{2}''", new Integer(marcFormatToDbRecordFormat(recordFormat)), tag,
                                                          new Character(code.charAt(0))));

   }

   public InfoIdPair[] getPositions(int recordFormat, String tag, String subfieldCode, String materialTypeDependency)
      throws MarcStandardPolicyException {

      checkDatabaseConnection();
      checkFieldTag(tag);

      char code = (subfieldCode != null && subfieldCode.length() > 0) ? subfieldCode.charAt(0) : NULL_CHAR;
      String tableName = getTableNameForCtrlField(recordFormat, tag, code, false);
      String partialStatement = getPartialSqlStatement(recordFormat, tag, code, true, tableName);
      String[] endOfStatements = getEndOfSqlStatement(recordFormat, tag, materialTypeDependency, tableName);

      String beginStatement = MessageFormat.format("SELECT * FROM {0}{1} ", tableName, partialStatement);

      ArrayList pairs = new ArrayList();
      boolean found = false;

      Statement statement = null;
      try {
         Info info;
         statement = m_connHsql.createStatement();

         for (int i = 0; i < endOfStatements.length; i++) {
            if (endOfStatements[i] != null) {
               String fullStatement = (endOfStatements[i].length() > 0) ? beginStatement + endOfStatements[i]
                  : MessageFormat.format("SELECT * FROM {0}{1}", tableName, getPartialSqlStatement(recordFormat, tag, code, false, tableName));
               ResultSet rs = statement.executeQuery(fullStatement);

               while (rs.next()) {
                  found = true;
                  info = createInfoFromCurrentRecord(rs);
                  pairs.add(new InfoIdPair(info, new Integer(info.m_rangeStart)));
               }
               if (found) {
                  break;
               }
            }
         }
      } catch (SQLException e) {
         throw new MarcStandardPolicyException(e, "Getting information from the database was unsuccessful\n");
      } finally {
         safeCloseStatement(statement);
      }

      return (InfoIdPair[])pairs.toArray(new InfoIdPair[pairs.size()]);
   }

   public Info getPositionInfo(int recordFormat,
                               String tag,
                               String subfieldCode,
                               int position,
                               String materialTypeDependency) throws MarcStandardPolicyException {

      checkDatabaseConnection();
      checkFieldTag(tag);

      char code = (subfieldCode != null && subfieldCode.length() > 0) ? subfieldCode.charAt(0) : NULL_CHAR;
      String tableName = getTableNameForCtrlField(recordFormat, tag, code, false);
      String partialStatement = getPartialSqlStatement(recordFormat, tag, code, true, tableName);
      String[] endOfStatements = getEndOfSqlStatement(recordFormat, tag, position, materialTypeDependency, tableName);
      String beginStatement = MessageFormat.format("SELECT * FROM {0}{1}" + "{0}.Start={2}", tableName, partialStatement, new Integer(position));
      Info info = null;

      for (int i = 0; i < endOfStatements.length; i++) {
         if (endOfStatements[i] != null) {
            String statement = beginStatement;
            if (endOfStatements[i].length() > 0) {
               statement += " AND ";
               statement += endOfStatements[i];
            }
            info = createInfoFromSqlCommand(statement);
            if (info != null) {
               break;
            }
         }
      }
      return info;
   }

   public Info getPositionValueInfo(int recordFormat,
                                    String tag,
                                    String subfieldCode,
                                    int position,
                                    String valueDescr,
                                    String materialTypeDependency) throws MarcStandardPolicyException {

      checkDatabaseConnection();
      checkFieldTag(tag);
      valueDescr = ReplacePipeSymbolsUiToDb(ReplaceSpaceSymbolsUiToDb(valueDescr));

      String label = null;
      char code = (subfieldCode != null && subfieldCode.length() > 0) ? subfieldCode.charAt(0) : NULL_CHAR;
      String tableName = getTableNameForCtrlField(recordFormat, tag, code, false);
      String partialStatement = getPartialSqlStatement(recordFormat, tag, code, true, tableName);
      String[] endOfStatements = getEndOfSqlStatement(recordFormat, tag, position, materialTypeDependency, tableName);

      Info info = null;

      String beginStatement = MessageFormat.format("SELECT * FROM {0}{1}" + "{0}.Start={2}", tableName, partialStatement, new Integer(position));

      Statement statement = null;
      try {
         boolean found = false;
         statement = m_connHsql.createStatement();
         ResultSet rs;

         for (int i = 0; i < endOfStatements.length; i++) {
            if (endOfStatements[i] != null) {
               String fullStatement = beginStatement;
               if (endOfStatements[i].length() > 0) {
                  fullStatement += " AND ";
                  fullStatement += endOfStatements[i];
               }

               rs = statement.executeQuery(fullStatement);
               while (rs.next()) {
                  found = true;
                  label = Translation.translate(Translation.translate(rs.getString(DESCRIPTION)));
               }
               if (found) {
                  break;
               }
            }
         }
         if (found) {
            if (materialTypeDependency != null &&
                tag != null &&
                ((tag.equals(TAG_007) && materialTypeDependency.equals("m") && position == 17 && valueDescr.length() == 6)
                 || (tag.equals(TAG_008) && materialTypeDependency.equals("am") && (position == 7 || position == 11) && valueDescr.length() == 4))
                && Character.isDigit(valueDescr.charAt(0)) && !Character.isDigit(valueDescr.charAt(valueDescr.length()-1))) {
               StringBuffer valueDescrBuffer = new StringBuffer(valueDescr.length());
               for (int i=0; i<valueDescr.length(); i++) {
                  if (Character.isDigit(valueDescr.charAt(i))) {
                     valueDescrBuffer.append(valueDescr.charAt(i));
                  } else {
                     valueDescrBuffer.append('0');
                  }
               }
               valueDescr = valueDescrBuffer.toString();
            }
            int valueLength = valueDescr.length();
            String valueDescrNumerical = "";
            boolean valueDescrIsNumerical = false;
            try {
               Long.parseLong(valueDescr);
               StringBuffer buffer = new StringBuffer(valueLength);
               for (int i = 0; i < valueLength; i++) {
                  if (tag.equals(TAG_008) && "am".equals(materialTypeDependency) && (position == 7 || position == 11) && valueDescr.length() == 4) {
                     buffer.insert(i, DB_DATE_SYMBOL_CHAR);
                  } else {
                     buffer.insert(i, DB_DIGIT_SYMBOL_CHAR);
                  }
               }
               valueDescrNumerical = buffer.toString();
               valueDescrIsNumerical = true;
            } catch (NumberFormatException e) {
            }

            String tableNameValues = getTableNameForCtrlField(recordFormat, tag, code, true);
            String partialStatementValues = getPartialSqlStatement(recordFormat, tag, code, true, tableNameValues);
            String[] endOfStatementsValues = getEndOfSqlStatement(recordFormat, tag, position, materialTypeDependency, tableNameValues);

            Object[] msgFormatData = { tableNameValues,
                                       partialStatementValues,
                                       new Integer(position),
                                       escapeSqlLiteral(valueDescr),
                                       valueDescrNumerical };
            String rangeCommand = MessageFormat.format("SELECT * FROM {0}{1}" + "{0}.Start={2} AND {0}.Value=''{3}''", msgFormatData);
            boolean foundRange = false;
            safeCloseStatement(statement);
            statement = m_connHsql.createStatement();
            // First pass looks for the exact value, the second for its wildcard form
            for (int pass = 0; pass < 2; ++pass) {
               for (int i = 0; i < endOfStatementsValues.length; i++) {
                  if (endOfStatementsValues[i] != null) {
                     String fullStatement = rangeCommand;
                     if (endOfStatementsValues[i].length() > 0) {
                        fullStatement += " AND ";
                        fullStatement += endOfStatementsValues[i];
                     }

                     rs = statement.executeQuery(fullStatement);
                     while (rs.next()) {
                        foundRange = true;
                        info = new Info();
                        info.m_label = label;
                        info.m_description = Translation.translate(Translation.translate(rs.getString(DESCRIPTION)));
                        info.m_obsolete = rs.getBoolean(OBSOLETE);
                        info.m_rangeStart = rs.getInt(START);
                        info.m_rangeEnd = rs.getInt(END);
                        info.m_materialTypeDependency = getMaterialTypeDependency(rs);
                     }
                     if (foundRange) {
                        break;
                     }
                  }
               }
               if (foundRange) {
                  break;
               }
               if (valueDescrIsNumerical) {
                  rangeCommand = MessageFormat.format("SELECT * FROM {0}{1}" + "{0}.Start={2} AND {0}.Value=''{4}''", msgFormatData);
               } else {
                  rangeCommand = replaceValueInPartialCmdWithSymbol(valueLength, rangeCommand, DB_ANY_SYMBOL_CHAR);
               }
            }
         }
      } catch (SQLException e) {
         throw new MarcStandardPolicyException(e, "Getting information from the database was unsuccessful\n");
      } finally {
         safeCloseStatement(statement);
      }
      return info;
   }

   private String replaceValueInPartialCmdWithSymbol(int valueLength,
                                                     String lastPartialCommand,
                                                     char symbol) {
      StringBuffer buffer = new StringBuffer(valueLength);
      for (int i = 0; i < valueLength; i++) {
         buffer.insert(i, symbol);
      }
      String valueSymbols = buffer.toString();

      StringBuffer lastPartialCmdBuffer = new StringBuffer(lastPartialCommand);
      int firstSymbol = lastPartialCmdBuffer.length() - valueLength - 1; // -1 skips the closing quote
      lastPartialCmdBuffer.replace(firstSymbol, firstSymbol+valueLength, valueSymbols);
      return lastPartialCmdBuffer.toString();
   }

   public InfoIdPair[] getTags(int recordFormat) throws MarcStandardPolicyException {
      checkDatabaseConnection();
      return createElementIdInfoPairArrayFromSqlCommand(MessageFormat.format("SELECT * FROM Fields WHERE "
                                                                           + "Fields.RecordType={0}", new Integer(marcFormatToDbRecordFormat(recordFormat))), TAG);
    }

   private String getMaterialTypeDependency(ResultSet rs) throws SQLException, MarcStandardPolicyException {
      if (rs == null) {
         return null;
      }
      String tableName = rs.getMetaData().getTableName(1);
      String materialTypeDependency = null;
      if (FIXED_FIELD_BIB_006_POSITIONS.equals(tableName)) {
         String field006Pos0 = rs.getString(FIELD_006_POS_0);
         if (field006Pos0 != null && field006Pos0.length() > 0 && field006Pos0.charAt(0) != DB_ANY_SYMBOL_CHAR) {
            materialTypeDependency = field006Pos0;
         }
      } else if (FIXED_FIELD_007_POSITIONS.equals(tableName)) {
         String field007Pos0 = rs.getString(FIELD_007_POS_0);
         if (field007Pos0 != null && field007Pos0.length() > 0 && field007Pos0.charAt(0) != DB_ANY_SYMBOL_CHAR) {
            materialTypeDependency = field007Pos0;
         }
      } else if (FIXED_FIELD_BIB_008_POSITIONS.equals(tableName)) {
         String leaderPos6 = rs.getString(LEADER_POS_6);
         if (leaderPos6 != null && leaderPos6.length() > 0 && leaderPos6.charAt(0) != DB_ANY_SYMBOL_CHAR) {
            materialTypeDependency = leaderPos6;
            String leaderPos7 = rs.getString(LEADER_POS_7);
            if (leaderPos7 != null && leaderPos7.length() > 0 && leaderPos7.charAt(0) != DB_ANY_SYMBOL_CHAR) {
               materialTypeDependency += leaderPos7;
            }
         }
      }
      return materialTypeDependency;
   }

   private Info createInfoFromCurrentRecord(ResultSet rs) throws SQLException, MarcStandardPolicyException {
      Info info = new Info();
      if (findColumn(rs, DESCRIPTION)) {
         info.m_description = Translation.translate(Translation.translate(rs.getString(DESCRIPTION)));
      }
      if (findColumn(rs, LABEL)) {
         info.m_label = Translation.translate(Translation.translate(rs.getString(LABEL)));
      }
      if (findColumn(rs, REPEATABLE)) {
         info.m_repeatable = rs.getBoolean(REPEATABLE);
      }
      if (findColumn(rs, OBSOLETE)) {
         info.m_obsolete = rs.getBoolean(OBSOLETE);
      }
      if (findColumn(rs, READ_ONLY)) {
         info.m_readOnly = rs.getBoolean(READ_ONLY);
      }
      if (findColumn(rs, START)) {
         info.m_rangeStart = rs.getInt(START);
      }
      if (findColumn(rs, END)) {
         info.m_rangeEnd = rs.getInt(END);
      }
      info.m_materialTypeDependency = getMaterialTypeDependency(rs);
      return info;
   }

   private Info createInfoFromSqlCommand(String fullSqlCommand) throws MarcStandardPolicyException {
      Statement statement = null;
      Info info = null;

      try {
         statement = m_connHsql.createStatement();
         ResultSet rs = statement.executeQuery(fullSqlCommand);

         while (rs.next()) {
            info = createInfoFromCurrentRecord(rs);
         }
      } catch (SQLException e) {
         throw new MarcStandardPolicyException(e, "Getting information from the database was unsuccessful\n");
      } finally {
         safeCloseStatement(statement);
      }
      return info;
   }

   private InfoIdPair[] createElementIdInfoPairArrayFromSqlCommand(String fullSqlCommand, String elementIdName)
      throws MarcStandardPolicyException {
      ArrayList infoIdPairs = new ArrayList();
      Statement statement = null;
      try {
         statement = m_connHsql.createStatement();
         ResultSet rs = statement.executeQuery(fullSqlCommand);

         while (rs.next()) {
            Info info = createInfoFromCurrentRecord(rs);

            if (findColumn(rs, elementIdName)) {
               String elementId = ReplaceSpaceSymbolsDbToUi(rs.getString(elementIdName));
               infoIdPairs.add(new InfoIdPair(info, elementId));
            }
         }
      } catch (SQLException e) {
         throw new MarcStandardPolicyException(e, "Getting information from the database was unsuccessful\n");
      } finally {
         safeCloseStatement(statement);
      }
      return (InfoIdPair[])infoIdPairs.toArray(new InfoIdPair[infoIdPairs.size()]);
   }

   public InfoIdPair[] getSubFields(int recordFormat, String tag) throws MarcStandardPolicyException {
      checkDatabaseConnection();
      checkFieldTag(tag);
      checkNotControlFieldTag(tag);

      return createElementIdInfoPairArrayFromSqlCommand(MessageFormat.format("SELECT * FROM Subfields WHERE "
                                                                            + "Subfields.RecordType={0} AND " + "Subfields.Tag=''{1}''", new Integer(marcFormatToDbRecordFormat(recordFormat)), tag), CODE);
   }

   private boolean findColumn(ResultSet resultSet, String columnName) throws MarcStandardPolicyException {
      boolean found = false;
      try {
         ResultSetMetaData metaData = resultSet.getMetaData();
         int columns = metaData.getColumnCount();
         for (int i = 1; i <= columns; i++) {
            if (columnName.equalsIgnoreCase(metaData.getColumnName(i))) {
               return true;
            }
         }
      } catch (SQLException e) {
         throw new MarcStandardPolicyException(e, "Getting information from the database was unsuccessful\n");
      }
      return found;
   }

   public InfoIdPair[] getIndicatorValues(int recordFormat, String tag, int indicatorPosition)
      throws MarcStandardPolicyException {

      checkDatabaseConnection();
      checkFieldTag(tag);
      checkNotControlFieldTag(tag);
      checkIndicatorPosition(indicatorPosition);

      return createElementIdInfoPairArrayFromSqlCommand(MessageFormat.format("SELECT * FROM IndicatorValues WHERE "
                                                                           + "IndicatorValues.RecordType={0} AND "
                                                                           + "IndicatorValues.Tag=''{1}'' AND "
                                                                           + "IndicatorValues.Position={2}", new Integer(marcFormatToDbRecordFormat(recordFormat)), tag,
                                                                           new Integer(indicatorPosition)), VALUE);
   }

   public InfoIdPair[] getPositionValues(int recordFormat, String tag, String subfieldCode,
		                                 int position, String materialTypeDependency)
      throws MarcStandardPolicyException {

      checkDatabaseConnection();
      checkFieldTag(tag);
      checkFieldPosition(recordFormat, tag, subfieldCode, position);

      char code = (subfieldCode != null && subfieldCode.length() > 0) ? subfieldCode.charAt(0) : NULL_CHAR;
      String tableName = getTableNameForCtrlField(recordFormat, tag, code, true);
      String partialStatement = getPartialSqlStatement(recordFormat, tag, code, true, tableName);
      String[] endOfStatements = getEndOfSqlStatement(recordFormat, tag, position, materialTypeDependency, tableName);
      ArrayList pairs = new ArrayList();
      String beginStatement = MessageFormat.format("SELECT * FROM {0}{1}" + "{0}.Start={2}", tableName, partialStatement, new Integer(position));

      Statement statement = null;
      try {
         Info info;
         boolean found = false;
         statement = m_connHsql.createStatement();

         ResultSet rs;
         for (int i = 0; i < endOfStatements.length; i++) {
            if (endOfStatements[i] != null) {
               String fullStatement = beginStatement;
               if (endOfStatements[i].length() > 0) {
                  fullStatement += " AND ";
                  fullStatement += endOfStatements[i];
               }
               rs = statement.executeQuery(fullStatement);
               while (rs.next()) {
                  found = true;
                  info = new Info();
                  info.m_description = Translation.translate(Translation.translate(rs.getString(DESCRIPTION)));
                  info.m_obsolete = rs.getBoolean(OBSOLETE);
                  info.m_rangeStart = rs.getInt(START);
                  info.m_rangeEnd = rs.getInt(END);
                  info.m_materialTypeDependency = getMaterialTypeDependency(rs);

                  String value = ReplacePipeSymbolsDbToUi(ReplaceSpaceSymbolsDbToUi(rs.getString(VALUE)));
                  pairs.add(new InfoIdPair(info, value));
               }
               if (found) {
                  break;
               }
            }
         }
      } catch (SQLException e) {
         throw new MarcStandardPolicyException(e, "Getting information from the database was unsuccessful\n");
      } finally {
         safeCloseStatement(statement);
      }

      return (InfoIdPair[])pairs.toArray(new InfoIdPair[pairs.size()]);
   }

   private String[] getEndOfSqlStatement(int recordFormat, String tag, int position, String materialTypeDependency, String tableName) {
       if (position == 0 && recordFormat == 1 && TAG_006.equals(tag)) {
       //Position 0 of 006 is matched against any material type
       materialTypeDependency = String.valueOf(DB_ANY_SYMBOL_CHAR);
    }
    return getEndOfSqlStatement(recordFormat, tag, materialTypeDependency, tableName);
   }

   private String[] getEndOfSqlStatement(int recordFormat, String tag, String materialTypeDependency, String tableName) {
      /*
       * The endOfStatements corresponds to the end of a SQL statement that selects a part
       * of the data from a row of the table. The entries are tried in order, from the
       * exact material type to the wildcard forms.
       */
      String[] endOfStatements = new String[3];
      endOfStatements[0] = "";
      StringBuffer endSqlStatementBuffer = new StringBuffer(tableName);
      if ((recordFormat == 1 || recordFormat == 4 || recordFormat == 16)
           && TAG_007.equals(tag)) {
         endSqlStatementBuffer.append(".");
         endSqlStatementBuffer.append(FIELD_007_POS_0);
         endSqlStatementBuffer.append("='");
         endSqlStatementBuffer.append(materialTypeDependency.charAt(0));
         endSqlStatementBuffer.append("'");
         endOfStatements[0] = endSqlStatementBuffer.toString();

         int length = endSqlStatementBuffer.length();
         int singleCharIndex = length - 2;
         endSqlStatementBuffer.replace(singleCharIndex, singleCharIndex + 1, DB_ANY_SYMBOL_STRING);
         endOfStatements[1] = endSqlStatementBuffer.toString();
      } else if (recordFormat == 1 && TAG_006.equals(tag)) {
         endSqlStatementBuffer.append(".");
         endSqlStatementBuffer.append(FIELD_006_POS_0);
         endSqlStatementBuffer.append("='");
         endSqlStatementBuffer.append(materialTypeDependency.charAt(0));
         endSqlStatementBuffer.append("'");
         endOfStatements[0] = endSqlStatementBuffer.toString();
      } else if (recordFormat == 1 && TAG_008.equals(tag)) {
         endSqlStatementBuffer.append(".");
         endSqlStatementBuffer.append(LEADER_POS_6);
         endSqlStatementBuffer.append("='");
         endSqlStatementBuffer.append(materialTypeDependency.charAt(0));
         endSqlStatementBuffer.append("' AND ");
         endSqlStatementBuffer.append(tableName);
         endSqlStatementBuffer.append(".");
         endSqlStatementBuffer.append(LEADER_POS_7);
         endSqlStatementBuffer.append("='");
         endSqlStatementBuffer.append(materialTypeDependency.charAt(1));
         endSqlStatementBuffer.append("'");
         endOfStatements[0] = endSqlStatementBuffer.toString();

         int length = endSqlStatementBuffer.length();
         int singleCharIndex = length - 2;
         endSqlStatementBuffer.replace(singleCharIndex, singleCharIndex + 1, DB_ANY_SYMBOL_STRING);
         endOfStatements[1] = endSqlStatementBuffer.toString();

         length = endOfStatements[0].indexOf('=');
         singleCharIndex = length + 2;
         endSqlStatementBuffer.replace(singleCharIndex, singleCharIndex + 1, DB_ANY_SYMBOL_STRING);
         endOfStatements[2] = endSqlStatementBuffer.toString();
      }
      return endOfStatements;
   }

   // Picks the positions table for the field, or the matching values table when values is set
   private String getTableNameForCtrlField(int recordFormat, String tag, char code, boolean values) {
      String tableName = null;
      if (code == NULL_CHAR) {
         if ((recordFormat == 1 || recordFormat == 4 || recordFormat == 16)
              && tag.equals(TAG_007)) {
            tableName = FIXED_FIELD_007_POSITIONS;
         } else if (recordFormat == 1 && tag.equals(TAG_006)) {
            tableName = FIXED_FIELD_BIB_006_POSITIONS;
         } else if (recordFormat == 1 && tag.equals(TAG_008)) {
            tableName = FIXED_FIELD_BIB_008_POSITIONS;
         } else {
            tableName = FIXED_FIELD_POSITIONS;
         }
      } else {
         tableName = FIXED_SUBFIELD_POSITIONS;
      }
      if (values) {
         tableName = tableName.substring(0, tableName.length() - 1) + "Values";
      }
      return tableName;
   }

   private String getPartialSqlStatement(int recordFormat, String tag, char code, boolean endClause, String tableName) {
      String whereClause = "";

      if (code == NULL_CHAR) {
         if ((recordFormat == 1 || recordFormat == 4 || recordFormat == 16)
              && tag.equals(TAG_007)) {
            if (endClause) {
               whereClause = MessageFormat.format(" WHERE {0}.RecordType={1}{2}", tableName, new Integer(marcFormatToDbRecordFormat(recordFormat)), " AND ");
            } else {
               whereClause = MessageFormat.format(" WHERE {0}.RecordType={1}", tableName, new Integer(marcFormatToDbRecordFormat(recordFormat)));
            }
         } else if (recordFormat == 1 && tag.equals(TAG_006)) {
            if (endClause) {
               whereClause = " WHERE ";
            }
         } else if (recordFormat == 1 && tag.equals(TAG_008)) {
            if (endClause) {
               whereClause = " WHERE ";
            }
         } else {
            if (endClause) {
               whereClause = MessageFormat.format(" WHERE {0}.RecordType={1} AND {0}.Tag=''{2}''{3}",
			                                     tableName,
                                                 new Integer(marcFormatToDbRecordFormat(recordFormat)),
                                                 tag, " AND ");
            } else {
               whereClause = MessageFormat.format(" WHERE {0}.RecordType={1} AND {0}.Tag=''{2}''",
			                                     tableName, new Integer(marcFormatToDbRecordFormat(recordFormat)), tag);
            }
         }
      } else {
         if (endClause) {
            whereClause = MessageFormat.format(" WHERE {0}.RecordType={1} AND {0}.Tag=''{2}'' AND {0}.Code=''{3}''{4}",
                                              tableName,
                                              new Integer(marcFormatToDbRecordFormat(recordFormat)), tag, new Character(code), " AND ");
         } else {
            whereClause = MessageFormat.format(" WHERE {0}.RecordType={1} AND {0}.Tag=''{2}'' AND {0}.Code=''{3}''",
                                               tableName, new Integer(marcFormatToDbRecordFormat(recordFormat)), tag, new Character(code));
         }
      }
      return whereClause;
   }

   int getMaxPositionForTag(int recordFormat, String tag, String subfieldCode) throws MarcStandardPolicyException {
      char code = (subfieldCode != null && subfieldCode.length() > 0) ? subfieldCode.charAt(0) : NULL_CHAR;
      String tableName = getTableNameForCtrlField(recordFormat, tag, code, true);
      String partialStatement = getPartialSqlStatement(recordFormat, tag, code, false, tableName);
      int max = -1;

      Statement statement = null;
      try {
         StringBuffer fullCommandBuffer = new StringBuffer("SELECT ");
         fullCommandBuffer.append(tableName);
         fullCommandBuffer.append(".End FROM ");
         fullCommandBuffer.append(tableName);
         fullCommandBuffer.append(partialStatement);
         String sqlCmd = fullCommandBuffer.toString();

         statement = m_connHsql.createStatement();
         for (ResultSet rs = statement.executeQuery(sqlCmd); rs.next(); ) {
            max = rs.getInt("End");
         }
      } catch (SQLException e) {
         throw new MarcStandardPolicyException(e, "Getting information from the database was unsuccessful\n");
      } finally {
         safeCloseStatement(statement);
      }
      return max;
   }

   private static void initMarcStandardPolicy(String databaseUrl) throws MarcStandardPolicyException {
      if (m_marcStandardPolicy == null) {
         loadDatabase(databaseUrl);
         m_marcStandardPolicy = new MarcStandardPolicy();
      }
   }

   private static void loadDatabase(String databaseUrl) throws MarcStandardPolicyException {
      try {
         Class.forName(JDBC_DRIVER);
         Connection connection = DriverManager.getConnection(databaseUrl, DEFAULT_USER_NAME, EMPTY_PASSWORD);
         if (m_connHsql != null && !m_connHsql.isClosed()) {
            m_connHsql.close();
         }
         m_connHsql = connection;
      } catch (ClassNotFoundException e) {
         throw new MarcStandardPolicyException(e, "Cannot find jdbc driver\n");
      } catch (SQLException e) {
         throw new MarcStandardPolicyException(e, "Connecting to the database was unsuccessful\n");
      }
   }

   private void safeCloseStatement(Statement statement) {
      if (statement != null) {
         try {
            statement.close();
         } catch (SQLException e) {
            e.printStackTrace();
            System.out.println("Closing the database was unsuccessful\n" + e.toString());
         }
      }
   }

   // Doubles single quotes so the value stays inside its SQL string literal
   private static String escapeSqlLiteral(String value) {
      return (value != null) ? value.replace("'", "''") : null;
   }

   public static String ReplaceSpaceSymbolsUiToDb(String word) {
      return (word != null) ? word.replace(UI_SPACE_SYMBOL_CHAR, DB_SPACE_SYMBOL_CHAR) : null;
   }

   public static String ReplaceSpaceSymbolsDbToUi(String word) {
      return (word != null) ? word.replace(DB_SPACE_SYMBOL_CHAR, UI_SPACE_SYMBOL_CHAR) : null;
   }

   public static String ReplacePipeSymbolsUiToDb(String word) {
      return (word != null) ? word.replace(UI_PIPE_SYMBOL_CHAR, DB_PIPE_SYMBOL_CHAR) : null;
   }

   public static String ReplacePipeSymbolsDbToUi(String word) {
      return (word != null) ? word.replace(DB_PIPE_SYMBOL_CHAR, UI_PIPE_SYMBOL_CHAR) : null;
   }

   public static String ReplaceDateSymbolsMARC8ToUi(String date) {
      return (date != null) ? date.replace(MARC8_DATE_SYMBOL_CHAR, DB_DATE_SYMBOL_CHAR) : null;
   }

   /*
    * Parameter Check Functions
    */
   private static void checkConfigurationPath(String configurationPath) {
      if (configurationPath == null) {
         throw new IllegalArgumentException("Configuration path is null");
      }
   }

   private static void checkDatabasePath(String databasePath) {
      if (databasePath == null) {
         throw new IllegalArgumentException("Database path is null");
      }
   }

   // private MarcStandardPolicy methods

   private void checkDatabaseConnection() {
      if (m_connHsql == null) {
         throw new IllegalStateException("There is no established connection to a database. " + "Make sure you successfully called getInstance");
      }
   }

   private void checkFieldTag(String tag) {
      if (!PreconditionVerifier.verifyTag(tag)) {
         throw new IllegalArgumentException("Tag value is invalid");
      }
   }

   private void checkNotControlFieldTag(String tag) {
      if (PreconditionVerifier.isControlField(tag)) {
         throw new IllegalArgumentException("Control field is invalid at this point");
      }
   }

   private void checkIndicatorPosition(int indicatorPosition) {
      if (!PreconditionVerifier.verifyIndicatorPosition(indicatorPosition)) {
         throw new IllegalArgumentException("Indicator position is invalid");
      }
   }

   private void checkSubFieldCode(String subFieldCode) {
      if (subFieldCode == null || subFieldCode.length() < 1 || !PreconditionVerifier.verifySFCode(subFieldCode.charAt(0))) {
         throw new IllegalArgumentException("Code value is invalid");
      }
   }

   private void checkFieldPosition(int recordFormat, String tag, String subfieldCode, int position)
      throws MarcStandardPolicyException {
      if (position < 0 || position > getMaxPositionForTag(recordFormat, tag, subfieldCode)) {
         throw new IllegalArgumentException("Position is invalid");
      }
   }

   private static final class PreconditionVerifier {

      static boolean verifyTag(String tag) {
         return tag != null && tag.length() == 3;
      }

      static boolean isControlField(String tag) {
         boolean result = false;

         if (PreconditionVerifier.verifyTag(tag)) {
            try {
               int intTag = Integer.parseInt(tag);
               result = 0 < intTag && intTag < 10;
            } catch (NumberFormatException e) {
            }
         }
         return result;
      }

      static boolean verifyIndicatorPosition(int position) {
         boolean result;
         result = (position == 1) || (position == 2);
         return result;
      }

      static boolean verifySFCode(char sfCode) {
         boolean result=true;
         int numericValue = Character.getNumericValue(sfCode);
         result = !(numericValue==-1 || numericValue==-2 || numericValue > 127 || Character.isISOControl(sfCode) || Character.isUpperCase(sfCode));
         return result;
      }
   }
}
