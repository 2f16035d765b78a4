/*
 * Maps UserInfo objects to and from rows of the USER_INFO SQLite table through greenDAO's
 * AbstractDao, keyed by a Long stored in the _id column. The static createTable and dropTable
 * helpers manage the schema. The two bindValues overloads copy an entity's fields into a prepared
 * statement, and readKey and the readEntity methods copy a cursor row back into objects. Every
 * method relies on one shared column order: a column with ordinal N in Properties sits at cursor
 * position offset + N and at statement parameter N + 1. Four converter fields turn SDColor and
 * Time values into integers and back, so writes and reads of those columns go through the same
 * converter.
 */
package cn.com.cybetix.soda.app.entity.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.com.cybetix.soda.app.evolution.entity.SDColor;
import cn.com.cybetix.soda.app.evolution.entity.Time;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO".
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    /**
     * Matches the table name written literally into the SQL of createTable and dropTable, so a
     * rename has to be made in all three places.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal is the cursor offset used by readEntity and one less than the
         * parameter index used by bindValues, so Id at ordinal 0 is read from offset + 0 and bound
         * as parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive types such as long here mark columns declared NOT NULL in createTable, which
         * are read without a null check; boxed types such as Long for Id allow NULL.
         */
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property SingleId = new Property(2, String.class, "singleId", false, "SINGLE_ID");
        public final static Property Age = new Property(3, String.class, "age", false, "AGE");
        public final static Property Count = new Property(4, int.class, "count", false, "COUNT");
        public final static Property Gender = new Property(5, int.class, "gender", false, "GENDER");
        public final static Property GenderTrend = new Property(6, int.class, "genderTrend", false, "GENDER_TREND");
        public final static Property Avatar = new Property(7, String.class, "avatar", false, "AVATAR");
        public final static Property AvatarMiddleUrl = new Property(8, String.class, "avatarMiddleUrl", false, "AVATAR_MIDDLE_URL");
        public final static Property AvatarSmallUrl = new Property(9, String.class, "avatarSmallUrl", false, "AVATAR_SMALL_URL");
        /**
         * Declared as Integer because the column holds the int produced from an SDColor by a
         * converter, not the SDColor itself; ProfileColor is stored the same way.
         */
        public final static Property AvatarBackgroundColor = new Property(10, Integer.class, "avatarBackgroundColor", false, "AVATAR_BACKGROUND_COLOR");
        public final static Property BackgroundUrl = new Property(11, String.class, "backgroundUrl", false, "BACKGROUND_URL");
        public final static Property BackgroundMiddleUrl = new Property(12, String.class, "backgroundMiddleUrl", false, "BACKGROUND_MIDDLE_URL");
        public final static Property BackgroundSmallUrl = new Property(13, String.class, "backgroundSmallUrl", false, "BACKGROUND_SMALL_URL");
        /**
         * Birthday and RegisterTime hold the Long produced by a Time converter, so conditions on
         * these properties compare the stored numbers.
         */
        public final static Property Birthday = new Property(14, Long.class, "birthday", false, "BIRTHDAY");
        public final static Property City = new Property(15, String.class, "city", false, "CITY");
        public final static Property Name = new Property(16, String.class, "name", false, "NAME");
        public final static Property Desc = new Property(17, String.class, "desc", false, "DESC");
        public final static Property AllCount = new Property(18, int.class, "allCount", false, "ALL_COUNT");
        public final static Property FeedCount = new Property(19, int.class, "feedCount", false, "FEED_COUNT");
        public final static Property FollowCount = new Property(20, int.class, "followCount", false, "FOLLOW_COUNT");
        public final static Property FollowingCount = new Property(21, int.class, "followingCount", false, "FOLLOWING_COUNT");
        public final static Property FriendCount = new Property(22, int.class, "friendCount", false, "FRIEND_COUNT");
        public final static Property ThemeCount = new Property(23, int.class, "themeCount", false, "THEME_COUNT");
        /**
         * Booleans are stored as INTEGER 1 or 0 in the BLOCK and IS_BLOCKED columns.
         */
        public final static Property Block = new Property(24, boolean.class, "block", false, "BLOCK");
        public final static Property IsBlocked = new Property(25, boolean.class, "isBlocked", false, "IS_BLOCKED");
        public final static Property Mobile = new Property(26, String.class, "mobile", false, "MOBILE");
        public final static Property ProfileColor = new Property(27, Integer.class, "profileColor", false, "PROFILE_COLOR");
        public final static Property QaCount = new Property(28, int.class, "qaCount", false, "QA_COUNT");
        public final static Property RegisterTime = new Property(29, Long.class, "registerTime", false, "REGISTER_TIME");
        public final static Property RelationShip = new Property(30, int.class, "relationShip", false, "RELATION_SHIP");
        public final static Property Status = new Property(31, int.class, "status", false, "STATUS");
        public final static Property Type = new Property(32, int.class, "type", false, "TYPE");
        public final static Property ExtraData = new Property(33, String.class, "extraData", false, "EXTRA_DATA");
        /**
         * Highest ordinal, 34, so a row spans 35 columns: bindValues binds up to parameter 35 and
         * readEntity reads up to offset + 34.
         */
        public final static Property UpdateTime = new Property(34, long.class, "updateTime", false, "UPDATE_TIME");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession.
     */
    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant that also hands the owning DaoSession to AbstractDao.
     */
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and the index statement, so with ifNotExists true
        // a repeated call leaves existing ones in place instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order must match the Properties ordinals and the parameter and cursor positions
        // used below. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so binding NULL for it on insert
        // makes SQLite assign the id. The unique index created next on USER_ID stops two rows from
        // sharing a userId, so inserting a duplicate userId fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"SINGLE_ID\" TEXT," + // 2: singleId
                "\"AGE\" TEXT," + // 3: age
                "\"COUNT\" INTEGER NOT NULL ," + // 4: count
                "\"GENDER\" INTEGER NOT NULL ," + // 5: gender
                "\"GENDER_TREND\" INTEGER NOT NULL ," + // 6: genderTrend
                "\"AVATAR\" TEXT," + // 7: avatar
                "\"AVATAR_MIDDLE_URL\" TEXT," + // 8: avatarMiddleUrl
                "\"AVATAR_SMALL_URL\" TEXT," + // 9: avatarSmallUrl
                "\"AVATAR_BACKGROUND_COLOR\" INTEGER," + // 10: avatarBackgroundColor
                "\"BACKGROUND_URL\" TEXT," + // 11: backgroundUrl
                "\"BACKGROUND_MIDDLE_URL\" TEXT," + // 12: backgroundMiddleUrl
                "\"BACKGROUND_SMALL_URL\" TEXT," + // 13: backgroundSmallUrl
                "\"BIRTHDAY\" INTEGER," + // 14: birthday
                "\"CITY\" TEXT," + // 15: city
                "\"NAME\" TEXT," + // 16: name
                "\"DESC\" TEXT," + // 17: desc
                "\"ALL_COUNT\" INTEGER NOT NULL ," + // 18: allCount
                "\"FEED_COUNT\" INTEGER NOT NULL ," + // 19: feedCount
                "\"FOLLOW_COUNT\" INTEGER NOT NULL ," + // 20: followCount
                "\"FOLLOWING_COUNT\" INTEGER NOT NULL ," + // 21: followingCount
                "\"FRIEND_COUNT\" INTEGER NOT NULL ," + // 22: friendCount
                "\"THEME_COUNT\" INTEGER NOT NULL ," + // 23: themeCount
                "\"BLOCK\" INTEGER NOT NULL ," + // 24: block
                "\"IS_BLOCKED\" INTEGER NOT NULL ," + // 25: isBlocked
                "\"MOBILE\" TEXT," + // 26: mobile
                "\"PROFILE_COLOR\" INTEGER," + // 27: profileColor
                "\"QA_COUNT\" INTEGER NOT NULL ," + // 28: qaCount
                "\"REGISTER_TIME\" INTEGER," + // 29: registerTime
                "\"RELATION_SHIP\" INTEGER NOT NULL ," + // 30: relationShip
                "\"STATUS\" INTEGER NOT NULL ," + // 31: status
                "\"TYPE\" INTEGER NOT NULL ," + // 32: type
                "\"EXTRA_DATA\" TEXT," + // 33: extraData
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 34: updateTime
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_INFO_USER_ID ON \"USER_INFO\"" +
                " (\"USER_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is absent; SQLite drops the
        // table's USER_ID index along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement through greenDAO's DatabaseStatement wrapper. The
     * SQLiteStatement overload below binds the same parameters in the same order, so a column
     * change must be made in both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Statements are reused across entities, so old values are cleared first. A nullable field
        // that is skipped below then stays NULL rather than keeping the previous entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL so the AUTOINCREMENT key picks the id on insert; a
        // non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter numbers are ordinal plus one because SQLite statement parameters start at 1:
        // userId has ordinal 1 and binds as 2.
        stmt.bindLong(2, entity.getUserId());

        String singleId = entity.getSingleId();
        if (singleId != null) {
            stmt.bindString(3, singleId);
        }

        // Strings are bound verbatim as TEXT; a null age leaves parameter 4 NULL, which readEntity
        // turns back into null.
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(4, age);
        }
        // Primitive int fields are always bound, widened to long, since their columns are NOT
        // NULL.
        stmt.bindLong(5, entity.getCount());
        stmt.bindLong(6, entity.getGender());
        stmt.bindLong(7, entity.getGenderTrend());

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(8, avatar);
        }

        String avatarMiddleUrl = entity.getAvatarMiddleUrl();
        if (avatarMiddleUrl != null) {
            stmt.bindString(9, avatarMiddleUrl);
        }

        String avatarSmallUrl = entity.getAvatarSmallUrl();
        if (avatarSmallUrl != null) {
            stmt.bindString(10, avatarSmallUrl);
        }

        // The converter's result is narrowed with intValue() before binding, which matches the
        // getInt used when the column is read back.
        SDColor avatarBackgroundColor = entity.getAvatarBackgroundColor();
        if (avatarBackgroundColor != null) {
            stmt.bindLong(11, avatarBackgroundColorConverter.convertToDatabaseValue(avatarBackgroundColor).intValue());
        }

        String backgroundUrl = entity.getBackgroundUrl();
        if (backgroundUrl != null) {
            stmt.bindString(12, backgroundUrl);
        }

        String backgroundMiddleUrl = entity.getBackgroundMiddleUrl();
        if (backgroundMiddleUrl != null) {
            stmt.bindString(13, backgroundMiddleUrl);
        }

        String backgroundSmallUrl = entity.getBackgroundSmallUrl();
        if (backgroundSmallUrl != null) {
            stmt.bindString(14, backgroundSmallUrl);
        }

        // Time values go through the converter to a long; a null birthday leaves parameter 15
        // NULL.
        Time birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindLong(15, birthdayConverter.convertToDatabaseValue(birthday));
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(16, city);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(17, name);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(18, desc);
        }
        stmt.bindLong(19, entity.getAllCount());
        stmt.bindLong(20, entity.getFeedCount());
        stmt.bindLong(21, entity.getFollowCount());
        stmt.bindLong(22, entity.getFollowingCount());
        stmt.bindLong(23, entity.getFriendCount());
        stmt.bindLong(24, entity.getThemeCount());
        // Booleans become 1L or 0L; for example, block true and isBlocked false bind 1 to
        // parameter 25 and 0 to parameter 26.
        stmt.bindLong(25, entity.getBlock() ? 1L : 0L);
        stmt.bindLong(26, entity.getIsBlocked() ? 1L : 0L);

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(27, mobile);
        }

        SDColor profileColor = entity.getProfileColor();
        if (profileColor != null) {
            stmt.bindLong(28, profileColorConverter.convertToDatabaseValue(profileColor).intValue());
        }
        stmt.bindLong(29, entity.getQaCount());

        // registerTime follows the same rule as birthday, through its own converter, and is bound
        // to parameter 30.
        Time registerTime = entity.getRegisterTime();
        if (registerTime != null) {
            stmt.bindLong(30, registerTimeConverter.convertToDatabaseValue(registerTime));
        }
        stmt.bindLong(31, entity.getRelationShip());
        stmt.bindLong(32, entity.getStatus());
        stmt.bindLong(33, entity.getType());

        // A null extraData leaves parameter 34 NULL.
        String extraData = entity.getExtraData();
        if (extraData != null) {
            stmt.bindString(34, extraData);
        }
        // updateTime is primitive and bound as the final parameter, 35, for the UPDATE_TIME column
        // at ordinal 34.
        stmt.bindLong(35, entity.getUpdateTime());
    }

    /**
     * Same binding as the DatabaseStatement overload, written against Android's SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        stmt.clearBindings();

        // Example: an entity with id null, userId 42, name "x" and mobile null ends with parameter
        // 1 NULL, 2 = 42, 17 = "x" and 27 NULL, plus every primitive column bound.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());

        String singleId = entity.getSingleId();
        if (singleId != null) {
            stmt.bindString(3, singleId);
        }

        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(4, age);
        }
        stmt.bindLong(5, entity.getCount());
        stmt.bindLong(6, entity.getGender());
        stmt.bindLong(7, entity.getGenderTrend());

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(8, avatar);
        }

        String avatarMiddleUrl = entity.getAvatarMiddleUrl();
        if (avatarMiddleUrl != null) {
            stmt.bindString(9, avatarMiddleUrl);
        }

        String avatarSmallUrl = entity.getAvatarSmallUrl();
        if (avatarSmallUrl != null) {
            stmt.bindString(10, avatarSmallUrl);
        }

        SDColor avatarBackgroundColor = entity.getAvatarBackgroundColor();
        if (avatarBackgroundColor != null) {
            stmt.bindLong(11, avatarBackgroundColorConverter.convertToDatabaseValue(avatarBackgroundColor).intValue());
        }

        String backgroundUrl = entity.getBackgroundUrl();
        if (backgroundUrl != null) {
            stmt.bindString(12, backgroundUrl);
        }

        String backgroundMiddleUrl = entity.getBackgroundMiddleUrl();
        if (backgroundMiddleUrl != null) {
            stmt.bindString(13, backgroundMiddleUrl);
        }

        String backgroundSmallUrl = entity.getBackgroundSmallUrl();
        if (backgroundSmallUrl != null) {
            stmt.bindString(14, backgroundSmallUrl);
        }

        Time birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindLong(15, birthdayConverter.convertToDatabaseValue(birthday));
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(16, city);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(17, name);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(18, desc);
        }
        stmt.bindLong(19, entity.getAllCount());
        stmt.bindLong(20, entity.getFeedCount());
        stmt.bindLong(21, entity.getFollowCount());
        stmt.bindLong(22, entity.getFollowingCount());
        stmt.bindLong(23, entity.getFriendCount());
        stmt.bindLong(24, entity.getThemeCount());
        stmt.bindLong(25, entity.getBlock() ? 1L : 0L);
        stmt.bindLong(26, entity.getIsBlocked() ? 1L : 0L);

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(27, mobile);
        }

        SDColor profileColor = entity.getProfileColor();
        if (profileColor != null) {
            stmt.bindLong(28, profileColorConverter.convertToDatabaseValue(profileColor).intValue());
        }
        stmt.bindLong(29, entity.getQaCount());

        Time registerTime = entity.getRegisterTime();
        if (registerTime != null) {
            stmt.bindLong(30, registerTimeConverter.convertToDatabaseValue(registerTime));
        }
        stmt.bindLong(31, entity.getRelationShip());
        stmt.bindLong(32, entity.getStatus());
        stmt.bindLong(33, entity.getType());

        String extraData = entity.getExtraData();
        if (extraData != null) {
            stmt.bindString(34, extraData);
        }
        stmt.bindLong(35, entity.getUpdateTime());
    }

    /**
     * Converters are per-DAO fields shared by the bind and read methods. Each SDColor or Time
     * column is written with convertToDatabaseValue and read back with convertToEntityProperty on
     * the same field, so a value round-trips only when these two calls invert each other.
     */
    private final SDColor.SDColorConverter avatarBackgroundColorConverter = new SDColor.SDColorConverter();
    /**
     * Time converters for BIRTHDAY and REGISTER_TIME; the long they produce is stored as is and
     * read back with getLong.
     */
    private final Time.TimeConverter birthdayConverter = new Time.TimeConverter();
    private final SDColor.SDColorConverter profileColorConverter = new SDColor.SDColorConverter();
    private final Time.TimeConverter registerTimeConverter = new Time.TimeConverter();

    /**
     * The key is the first column of the entity's block, so it is read at offset + 0; a NULL _id
     * yields null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the UserInfo constructor's order, which equals the column order. offset
        // lets the 35 columns start anywhere in a wider cursor: with offset 5, id is read from
        // column 5 and updateTime from column 39. Nullable columns are tested with isNull first
        // because getLong on a NULL column returns 0 rather than null. block and isBlocked are
        // read with getShort, so any nonzero value counts as true.
        UserInfo entity = new UserInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // singleId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // age
                cursor.getInt(offset + 4), // count
                cursor.getInt(offset + 5), // gender
                cursor.getInt(offset + 6), // genderTrend
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // avatar
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // avatarMiddleUrl
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // avatarSmallUrl
                cursor.isNull(offset + 10) ? null : avatarBackgroundColorConverter.convertToEntityProperty(cursor.getInt(offset + 10)), // avatarBackgroundColor
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // backgroundUrl
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // backgroundMiddleUrl
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // backgroundSmallUrl
                cursor.isNull(offset + 14) ? null : birthdayConverter.convertToEntityProperty(cursor.getLong(offset + 14)), // birthday
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // city
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // name
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // desc
                cursor.getInt(offset + 18), // allCount
                cursor.getInt(offset + 19), // feedCount
                cursor.getInt(offset + 20), // followCount
                cursor.getInt(offset + 21), // followingCount
                cursor.getInt(offset + 22), // friendCount
                cursor.getInt(offset + 23), // themeCount
                cursor.getShort(offset + 24) != 0, // block
                cursor.getShort(offset + 25) != 0, // isBlocked
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // mobile
                cursor.isNull(offset + 27) ? null : profileColorConverter.convertToEntityProperty(cursor.getInt(offset + 27)), // profileColor
                cursor.getInt(offset + 28), // qaCount
                cursor.isNull(offset + 29) ? null : registerTimeConverter.convertToEntityProperty(cursor.getLong(offset + 29)), // registerTime
                cursor.getInt(offset + 30), // relationShip
                cursor.getInt(offset + 31), // status
                cursor.getInt(offset + 32), // type
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // extraData
                cursor.getLong(offset + 34) // updateTime
        );
        // Returns a new instance; the overload below refills an existing one instead.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Refreshes an existing entity in place using the same offsets and null rules as the
        // constructor form, so both read paths need the same change when a column is added or
        // moved.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setSingleId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAge(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCount(cursor.getInt(offset + 4));
        entity.setGender(cursor.getInt(offset + 5));
        entity.setGenderTrend(cursor.getInt(offset + 6));
        entity.setAvatar(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAvatarMiddleUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAvatarSmallUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAvatarBackgroundColor(cursor.isNull(offset + 10) ? null : avatarBackgroundColorConverter.convertToEntityProperty(cursor.getInt(offset + 10)));
        entity.setBackgroundUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBackgroundMiddleUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBackgroundSmallUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBirthday(cursor.isNull(offset + 14) ? null : birthdayConverter.convertToEntityProperty(cursor.getLong(offset + 14)));
        entity.setCity(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDesc(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAllCount(cursor.getInt(offset + 18));
        entity.setFeedCount(cursor.getInt(offset + 19));
        entity.setFollowCount(cursor.getInt(offset + 20));
        entity.setFollowingCount(cursor.getInt(offset + 21));
        entity.setFriendCount(cursor.getInt(offset + 22));
        entity.setThemeCount(cursor.getInt(offset + 23));
        // Any nonzero stored value reads as true, so the 1 written by bindValues comes back as
        // true.
        entity.setBlock(cursor.getShort(offset + 24) != 0);
        entity.setIsBlocked(cursor.getShort(offset + 25) != 0);
        entity.setMobile(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setProfileColor(cursor.isNull(offset + 27) ? null : profileColorConverter.convertToEntityProperty(cursor.getInt(offset + 27)));
        entity.setQaCount(cursor.getInt(offset + 28));
        entity.setRegisterTime(cursor.isNull(offset + 29) ? null : registerTimeConverter.convertToEntityProperty(cursor.getLong(offset + 29)));
        entity.setRelationShip(cursor.getInt(offset + 30));
        entity.setStatus(cursor.getInt(offset + 31));
        entity.setType(cursor.getInt(offset + 32));
        entity.setExtraData(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // Last column, offset + 34; UPDATE_TIME is NOT NULL, so no null check is made.
        entity.setUpdateTime(cursor.getLong(offset + 34));
    }

    /**
     * Receives the row id returned by an insert. Because _id is an INTEGER PRIMARY KEY, the row id
     * is that column's value, so an insert returning row 7 leaves the entity with id 7 and returns
     * 7 as its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key instead of throwing.
     */
    @Override
    public Long getKey(UserInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already carries an id, so a fresh object with id null gives
     * false. The entity is dereferenced directly, so callers pass a non-null one.
     */
    @Override
    public boolean hasKey(UserInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao update and refresh UserInfo rows through the bind and read
     * methods above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
