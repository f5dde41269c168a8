/*
 * Maps ZenithUser to the SQLite `user` table for the b_2 base class. parseAllConfigs registers
 * twelve column configs, and the three bind methods copy fields into statement positions.
 * parseFromCursor rebuilds a ZenithUser from a row, and createTable issues the CREATE TABLE
 * statement. Every part walks the columns in one order, user_id first and userType last, with
 * user_id as the only key.
 */
package com.dalsaria.zenith.library.provider.dal.db.model;

import android.database.Cursor;

import com.wangjie.rapidorm.c.a.a_2;
import com.wangjie.rapidorm.c.a.b_2;

public class ZenithUser_RORM extends b_2<ZenithUser> {

    /**
     * These are the stored column names. USER_ID and INVITE_USED are snake case, unlike their
     * fields userId and inviteUsed, while the other ten equal their field names; that is why the
     * helper's ALTER statements can name aliname, alipay and userType directly.
     */
    public static final String USER_ID = "user_id";
    public static final String TOKEN = "token";
    public static final String LOGO = "logo";
    public static final String NICKNAME = "nickname";
    public static final String ACCOUNT = "account";
    public static final String CARD = "card";
    public static final String INVITECODE = "invitecode";
    public static final String RANK = "rank";
    public static final String INVITE_USED = "invite_used";
    public static final String ALIPAY = "alipay";
    public static final String ALINAME = "aliname";
    public static final String USERTYPE = "userType";

    public ZenithUser_RORM() {
        super(ZenithUser.class);
    }

    @Override
    protected void parseAllConfigs() {
        // Must equal the `user` name written by createTable and used in the helper's ALTER
        // statements.
        tableName = "user";
        // The key column differs from the others only in the eighth argument, true, and the type
        // LONG; it alone is added to pkColumnConfigs.
        a_2 userId = buildColumnConfig(USER_ID,
                false, false, "",
                false, false,
                false, true, "LONG");
        allColumnConfigs.add(userId);
        // allFieldColumnConfigMapper is keyed by Java field name, so each entry links a ZenithUser
        // field to its column config, here userId to user_id.
        allFieldColumnConfigMapper.put("userId", userId);
        pkColumnConfigs.add(userId);


        // Every non-key column passes the same flags, all false with an empty string, and differs
        // only in name and declared type.
        a_2 token = buildColumnConfig(TOKEN,
                false, false, "",
                false, false,
                false, false, "TEXT");
        allColumnConfigs.add(token);
        allFieldColumnConfigMapper.put("token", token);
        // Non-key columns are appended to noPkColumnConfigs in the same order bindUpdateArgs later
        // binds them, token first.
        noPkColumnConfigs.add(token);


        a_2 logo = buildColumnConfig(LOGO,
                false, false, "",
                false, false,
                false, false, "TEXT");
        allColumnConfigs.add(logo);
        allFieldColumnConfigMapper.put("logo", logo);
        noPkColumnConfigs.add(logo);


        a_2 nickname = buildColumnConfig(NICKNAME,
                false, false, "",
                false, false,
                false, false, "TEXT");
        allColumnConfigs.add(nickname);
        allFieldColumnConfigMapper.put("nickname", nickname);
        noPkColumnConfigs.add(nickname);


        a_2 account = buildColumnConfig(ACCOUNT,
                false, false, "",
                false, false,
                false, false, "TEXT");
        allColumnConfigs.add(account);
        allFieldColumnConfigMapper.put("account", account);
        noPkColumnConfigs.add(account);


        a_2 card = buildColumnConfig(CARD,
                false, false, "",
                false, false,
                false, false, "INTEGER");
        allColumnConfigs.add(card);
        allFieldColumnConfigMapper.put("card", card);
        noPkColumnConfigs.add(card);


        a_2 invitecode = buildColumnConfig(INVITECODE,
                false, false, "",
                false, false,
                false, false, "TEXT");
        allColumnConfigs.add(invitecode);
        allFieldColumnConfigMapper.put("invitecode", invitecode);
        noPkColumnConfigs.add(invitecode);


        a_2 rank = buildColumnConfig(RANK,
                false, false, "",
                false, false,
                false, false, "INTEGER");
        allColumnConfigs.add(rank);
        allFieldColumnConfigMapper.put("rank", rank);
        noPkColumnConfigs.add(rank);


        // inviteUsed is a Boolean field kept in an INTEGER column: the bind methods write 1 or 0,
        // and parseFromCursor turns 1 back into true.
        a_2 inviteUsed = buildColumnConfig(INVITE_USED,
                false, false, "",
                false, false,
                false, false, "INTEGER");
        allColumnConfigs.add(inviteUsed);
        // The mapper key is the field name inviteUsed, even though the column is invite_used.
        allFieldColumnConfigMapper.put("inviteUsed", inviteUsed);
        noPkColumnConfigs.add(inviteUsed);

        // alipay, aliname and userType are registered last; they are the same three columns the
        // helper adds to older tables with ALTER.
        a_2 alipay = buildColumnConfig(ALIPAY,
                false, false, "",
                false, false,
                false, false, "TEXT");
        allColumnConfigs.add(alipay);
        allFieldColumnConfigMapper.put("alipay", alipay);
        noPkColumnConfigs.add(alipay);

        a_2 aliname = buildColumnConfig(ALINAME,
                false, false, "",
                false, false,
                false, false, "TEXT");
        allColumnConfigs.add(aliname);
        allFieldColumnConfigMapper.put("aliname", aliname);
        noPkColumnConfigs.add(aliname);

        a_2 userType = buildColumnConfig(USERTYPE,
                false, false, "",
                false, false,
                false, false, "INTEGER");
        allColumnConfigs.add(userType);
        allFieldColumnConfigMapper.put("userType", userType);
        noPkColumnConfigs.add(userType);
    }

    // Returns the index of the last bound argument.
    @Override
    public int bindInsertArgs(ZenithUser instance, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {
        // Positions start one past startIndex: with startIndex 0, userId takes 1, token 2 and so
        // on through userType at 12, twelve positions in all.
        int index = startIndex + 1;

        // A null field takes the one-argument call on statement and a non-null field takes the
        // two-argument call with its value, so each position is filled either way and later
        // columns never shift.
        if (null == instance.userId) {
            statement.a(index++);
        } else {
            statement.a(index++, instance.userId);
        }


        if (null == instance.token) {
            statement.a(index++);
        } else {
            statement.a(index++, instance.token);
        }


        if (null == instance.logo) {
            statement.a(index++);
        } else {
            statement.a(index++, instance.logo);
        }


        if (null == instance.nickname) {
            statement.a(index++);
        } else {
            statement.a(index++, instance.nickname);
        }


        if (null == instance.account) {
            statement.a(index++);
        } else {
            statement.a(index++, instance.account);
        }


        if (null == instance.card) {
            statement.a(index++);
        } else {
            statement.a(index++, instance.card);
        }


        if (null == instance.invitecode) {
            statement.a(index++);
        } else {
            statement.a(index++, instance.invitecode);
        }


        if (null == instance.rank) {
            statement.a(index++);
        } else {
            statement.a(index++, instance.rank);
        }


        if (null == instance.inviteUsed) {
            statement.a(index++);
        } else {
            // The Boolean goes in as the long 1L for true and 0L for false, the form
            // parseFromCursor expects.
            statement.a(index++, instance.inviteUsed ? 1L : 0L);
        }

        if (null == instance.alipay) {
            statement.a(index++);
        } else {
            statement.a(index++, instance.alipay);
        }

        if (null == instance.aliname) {
            statement.a(index++);
        } else {
            statement.a(index++, instance.aliname);
        }

        // The last column uses index without incrementing it, so the method returns the position
        // userType was given rather than one past it.
        if (null == instance.userType) {
            statement.a(index);
        } else {
            statement.a(index, instance.userType);
        }
        return index;
    }

    @Override
    public int bindUpdateArgs(ZenithUser instance, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {
        // Same scheme as bindInsertArgs without userId, giving eleven positions: startIndex 0 puts
        // token at 1 and userType at 11, and 11 is returned.
        int index = startIndex + 1;

        // Order follows noPkColumnConfigs as filled in parseAllConfigs.
        if (null == instance.token) {
            statement.a(index++);
        } else {
            statement.a(index++, instance.token);
        }


        if (null == instance.logo) {
            statement.a(index++);
        } else {
            statement.a(index++, instance.logo);
        }


        if (null == instance.nickname) {
            statement.a(index++);
        } else {
            statement.a(index++, instance.nickname);
        }


        if (null == instance.account) {
            statement.a(index++);
        } else {
            statement.a(index++, instance.account);
        }


        if (null == instance.card) {
            statement.a(index++);
        } else {
            statement.a(index++, instance.card);
        }


        if (null == instance.invitecode) {
            statement.a(index++);
        } else {
            statement.a(index++, instance.invitecode);
        }


        if (null == instance.rank) {
            statement.a(index++);
        } else {
            statement.a(index++, instance.rank);
        }


        if (null == instance.inviteUsed) {
            statement.a(index++);
        } else {
            statement.a(index++, instance.inviteUsed ? 1L : 0L);
        }


        if (null == instance.alipay) {
            statement.a(index++);
        } else {
            statement.a(index++, instance.alipay);
        }

        if (null == instance.aliname) {
            statement.a(index++);
        } else {
            statement.a(index++, instance.aliname);
        }

        if (null == instance.userType) {
            statement.a(index);
        } else {
            statement.a(index, instance.userType);
        }
        return index;
    }

    @Override
    public int bindPkArgs(ZenithUser instance, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {
        // Binds only the key at startIndex + 1 and returns that position. Because each bind method
        // returns its last position, their results chain: bindUpdateArgs from 0 returns 11, and
        // bindPkArgs from 11 then puts userId at 12.
        int index = startIndex + 1;

        if (null == instance.userId) {
            statement.a(index);
        } else {
            statement.a(index, instance.userId);
        }
        return index;
    }

    @Override
    public ZenithUser parseFromCursor(Cursor cursor) {
        // Starts from an empty ZenithUser, so any column the cursor lacks leaves its field null.
        ZenithUser one = new ZenithUser();
        int userIdColumnIndex = cursor.getColumnIndex("user_id");
        // getColumnIndex gives -1 for a column not in the result set, for instance when a query
        // selects only some columns; that field is then skipped instead of read.
        if (-1 != userIdColumnIndex) {
            // isNull is tested first, so an SQL NULL becomes a null field rather than whatever
            // getLong returns for it; the other columns follow the same pattern with getString or
            // getInt.
            one.userId = cursor.isNull(userIdColumnIndex) ? null : cursor.getLong(userIdColumnIndex);
        }

        int tokenColumnIndex = cursor.getColumnIndex("token");
        if (-1 != tokenColumnIndex) {
            one.token = cursor.isNull(tokenColumnIndex) ? null : cursor.getString(tokenColumnIndex);
        }

        int logoColumnIndex = cursor.getColumnIndex("logo");
        if (-1 != logoColumnIndex) {
            one.logo = cursor.isNull(logoColumnIndex) ? null : cursor.getString(logoColumnIndex);
        }

        int nicknameColumnIndex = cursor.getColumnIndex("nickname");
        if (-1 != nicknameColumnIndex) {
            one.nickname = cursor.isNull(nicknameColumnIndex) ? null : cursor.getString(nicknameColumnIndex);
        }

        int accountColumnIndex = cursor.getColumnIndex("account");
        if (-1 != accountColumnIndex) {
            one.account = cursor.isNull(accountColumnIndex) ? null : cursor.getString(accountColumnIndex);
        }

        int cardColumnIndex = cursor.getColumnIndex("card");
        if (-1 != cardColumnIndex) {
            one.card = cursor.isNull(cardColumnIndex) ? null : cursor.getInt(cardColumnIndex);
        }

        int invitecodeColumnIndex = cursor.getColumnIndex("invitecode");
        if (-1 != invitecodeColumnIndex) {
            one.invitecode = cursor.isNull(invitecodeColumnIndex) ? null : cursor.getString(invitecodeColumnIndex);
        }

        int rankColumnIndex = cursor.getColumnIndex("rank");
        if (-1 != rankColumnIndex) {
            one.rank = cursor.isNull(rankColumnIndex) ? null : cursor.getInt(rankColumnIndex);
        }

        int inviteUsedColumnIndex = cursor.getColumnIndex("invite_used");
        if (-1 != inviteUsedColumnIndex) {
            // Only a stored 1 reads as true; 0, 2 or -1 all give false, which matches the 1L and
            // 0L the bind methods write.
            one.inviteUsed = cursor.isNull(inviteUsedColumnIndex) ? null : cursor.getInt(inviteUsedColumnIndex) == 1;
        }

        int alipayColumnIndex = cursor.getColumnIndex(ALIPAY);
        if (-1 != alipayColumnIndex) {
            one.alipay = cursor.isNull(alipayColumnIndex) ? null : cursor.getString(alipayColumnIndex);
        }

        int alinameColumnIndex = cursor.getColumnIndex(ALINAME);
        if (-1 != alinameColumnIndex) {
            one.aliname = cursor.isNull(alinameColumnIndex) ? null : cursor.getString(alinameColumnIndex);
        }

        int userTypeColumnIndex = cursor.getColumnIndex(USERTYPE);
        if (-1 != userTypeColumnIndex) {
            one.userType = cursor.isNull(userTypeColumnIndex) ? null : cursor.getInt(userTypeColumnIndex);
        }
        return one;
    }

    @Override
    public void createTable(com.wangjie.rapidorm.c.d.a.b_2 dbDelegate, boolean ifNotExists) {
        StringBuilder sb = new StringBuilder();
        // With ifNotExists false, the statement is a plain CREATE TABLE, which SQLite rejects if
        // `user` already exists; true adds IF NOT EXISTS, so the statement then does nothing.
        sb.append("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "").append("`user` ( ");
        sb.append("\n");
        // Declared types repeat those passed to buildColumnConfig, and user_id is the only PRIMARY
        // KEY, matching pkColumnConfigs.
        sb.append("`user_id` LONG PRIMARY KEY ,");
        sb.append("\n");
        sb.append("`token` TEXT,");
        sb.append("\n");
        sb.append("`logo` TEXT,");
        sb.append("\n");
        sb.append("`nickname` TEXT,");
        sb.append("\n");
        sb.append("`account` TEXT,");
        sb.append("\n");
        sb.append("`card` INTEGER,");
        sb.append("\n");
        sb.append("`invitecode` TEXT,");
        sb.append("\n");
        sb.append("`rank` INTEGER,");
        sb.append("\n");
        sb.append("`invite_used` INTEGER,");
        sb.append("\n");
        sb.append("`alipay` TEXT,");
        sb.append("\n");
        sb.append("`aliname` TEXT,");
        sb.append("\n");
        // The last column has no trailing comma, so the closing parenthesis and semicolon follow
        // directly.
        sb.append("`userType` INTEGER");
        sb.append(");");
        dbDelegate.a(sb.toString());
    }
}
