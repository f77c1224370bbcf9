/*
 * Stores and reads per-player Knockout stats (kills, deaths in the TODE column, coins) and league
 * rows in MySQL through static helpers that build SQL strings and pass them to MySQL.query or
 * MySQL.update. Most getters, setters and adders first call playerExists and, when no Knockout row
 * exists, create one with createPlayer before retrying. Coin totals drive the league logic:
 * onCheck maps coins to a tier, sets the tab-list name and writes the tier to Liga_User, while
 * onMoveCheck only sets the name. getUserRanking and the generic get read across rows or tables
 * without creating anything.
 */
package de.lorderel.mysql;

import de.lorderel.util.LigaType;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class StatsAPI {

	/**
	 * Returns true only when the query yields a row whose UUID column is non-null. No row, or an
	 * SQLException, gives false.
	 */
	public static boolean playerExists(String UUID) {
        try {
            ResultSet rs = MySQL.query("SELECT * FROM  `Knockout` WHERE  `UUID` = '" + UUID + "'");

            if (!rs.next()) {
                return false;
            } else if (rs.getString("UUID") != null)
                return true;
            else
                return false;
        } catch (SQLException ex) {
        	ex.printStackTrace();
        }

		return false;
    }

	/**
	 * Counts Liga_User rows in the given league by stepping through the result set one row at a
	 * time. A null league returns 0 without querying.
	 */
	public static Integer getPlayersProLiga(LigaType liganame) {
		int i = 0;
		if ((liganame != null)) {
			ResultSet resultSet = MySQL.query("SELECT LIGA FROM Liga_User WHERE LIGA = '" + liganame.toString() + "'");
			try {
				while (resultSet.next()) {
					i++;
				}
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			return i;
		} else {
			return 0;
		}
		
	}

	/**
	 * Same existence test as playerExists, but against Liga_User.
	 */
	public static boolean ligaUserExists(String UUID) {
        try {
            ResultSet rs = MySQL.query("SELECT * FROM  `Liga_User` WHERE  `UUID` = '" + UUID + "'");

            if (!rs.next()) {
                return false;
            } else if (rs.getString("UUID") != null)
                return true;
            else
                return false;
        } catch (SQLException ex) {
        	ex.printStackTrace();
        }
		return false;
    }

	/**
	 * A new Knockout row starts with KILLS, TODE and COINS at 0. For an existing row only the
	 * stored Name is refreshed, through addName.
	 */
	public static void createPlayer(String UUID, Player p) {
		if (!playerExists(UUID)) {
			MySQL.update("INSERT INTO `Knockout`"
					+ "(`Name`, `UUID`, `KILLS`, `TODE`, `COINS`) VALUES "
					+ "('" + p.getPlayer().getName() + "', " + "'" + UUID
					+ "', " + "'0', '0', '0');");
		}
		else {
			addName(UUID, p);
		}
	}

	/**
	 * New league users start with PUNKTE 0 in the Unranked league. An existing row is left
	 * unchanged.
	 */
	public static void createLigaUser(String UUID, Player p) {
		if (!ligaUserExists(UUID)) {
			MySQL.update("INSERT INTO `Liga_User`"
					+ "(`UUID`, `PUNKTE`,`LIGA`) VALUES "
					+ "('" + UUID + "'," + "'0'," + "'"
					+ LigaType.Unranked.toString() + "')");
		}
	}

	/**
	 * Counts every Liga_User row by iterating the result set, whatever its league.
	 */
	public static Integer getPlayersLiga() {
		int i = 0;
		ResultSet resultSet = MySQL.query("SELECT LIGA FROM Liga_User");
		try {
			while (resultSet.next()) {
				i++;
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return i;
	}

	
	
/**
 * For an existing player, the value comes from the COINS column of the row the cursor sits on
 * after next(). For a missing player, a row is created and the method recurses, but the recursive
 * result is not assigned, so this call returns 0.
 */
public static Integer getCoins(String UUID, Player p) {
		
		Integer i = 0;

		if (playerExists(UUID)) {
			try {
				ResultSet rs = MySQL.query("SELECT * FROM Knockout WHERE UUID= '" + UUID + "'");
				if (!rs.next()) {
					i = rs.getInt("COINS");
				}
				i = rs.getInt("COINS");
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}else{
			createPlayer(UUID, p);
			getCoins(UUID, p);
		}

		return i;
	}
/**
 * Reads KILLS the same way getCoins reads COINS, including returning 0 on the create path.
 */
public static Integer getKills(String UUID, Player p) {
	
	Integer i = 0;

	if (playerExists(UUID) ) {
		try {
			ResultSet rs = MySQL.query("SELECT * FROM Knockout WHERE UUID='" + UUID + "'");
			if (!rs.next()) {
				i = rs.getInt("KILLS");
			}
			i = rs.getInt("KILLS");
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}else{
		createPlayer(UUID, p);
		getKills(UUID, p);
	}
	
	return i;
}

/**
 * Reads TODE the same way getCoins reads COINS.
 */
public static Integer getTode(String UUID, Player p) {
	
	Integer i = 0;

	if (playerExists(UUID) ) {
		try {
			ResultSet rs = MySQL.query("SELECT * FROM Knockout WHERE UUID='" + UUID + "'");
			if (!rs.next()) {
				i = rs.getInt("TODE");
			}
			i = rs.getInt("TODE");
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}else{
		createPlayer(UUID, p);
		getTode(UUID, p);
	}

	return i;
}

/**
 * When the row is missing, it is created first and the method calls itself once more. That second
 * call then finds the row and runs the UPDATE.
 */
public static void setCoins(String UUID, Integer Coins, Player p) {
	if (playerExists(UUID)) {
		MySQL.update("UPDATE Knockout SET COINS= '" + Coins + "' WHERE UUID= '" + UUID + "';");
	}else{
		createPlayer(UUID, p);
		setCoins(UUID, Coins, p);
	}
	
}

public static void setKills(String UUID, Integer Kills, Player p) {
	if (playerExists(UUID)) {
		MySQL.update("UPDATE Knockout SET KILLS= '" + Kills + "' WHERE UUID= '" + UUID + "';");
	}else{
		createPlayer(UUID, p);
		setKills(UUID, Kills, p);
	}
	
}

public static void setTode(String UUID, Integer Tode, Player p) {
	if (playerExists(UUID)) {
		MySQL.update("UPDATE Knockout SET TODE= '" + Tode + "' WHERE UUID= '" + UUID + "';");
	}else{
		createPlayer(UUID, p);
		setTode(UUID, Tode, p);
	}
	
}

/**
 * The new total is computed in Java from a fresh read and then written back. For example, 40
 * stored plus 10 added writes 50.
 */
public static void addCoins(String UUID, Integer Coins, Player p) {
	if (playerExists(UUID)) {
		setCoins(UUID, getCoins(UUID, p) + Coins, p);
	}else{
		createPlayer(UUID, p);
		addCoins(UUID, Coins, p);
	}
	
}
public static void addKills(String UUID, Integer Kills, Player p) {
	if (playerExists(UUID)) {
		setKills(UUID, getKills(UUID, p) + Kills, p);
	}else{
		createPlayer(UUID, p);
		addKills(UUID, Kills, p);
	}
	
}


/**
 * Called only from createPlayer for rows that already exist. It overwrites Name with the player's
 * current name.
 */
@SuppressWarnings("deprecation")
private static void addName(String UUID, Player p) {

	MySQL.update("UPDATE Knockout SET Name= '" + p.getPlayer().getName() + "' WHERE UUID= '" + UUID + "';");

}

public static void addTode(String UUID, Integer Tode, Player p) {
	if (playerExists(UUID)) {
		setTode(UUID, getTode(UUID, p) + Tode, p);
	}else{
		createPlayer(UUID, p);
		addTode(UUID, Tode, p);
	}
}

/**
 * Unlike the adders, this does nothing for a missing player and sets no lower bound. It can store
 * a negative total, which onCheck treats as Unranked.
 */
public static void removeCoins(String UUID, Integer Coins, Player p) {
	if (playerExists(UUID)) {
		setCoins(UUID, getCoins(UUID, p) - Coins,p);
	}
}

/**
 * Gives a 1-based position in the coin-descending order of all Knockout rows, comparing UUIDs
 * without regard to case. For example, a match on the third row returns 3. No match, or any
 * exception, returns 0.
 */
public static Integer getUserRanking(String UUID) {
	boolean done = false;
	int n = 0;
	try {
		ResultSet rs = MySQL.query("SELECT UUID FROM Knockout ORDER BY COINS DESC;");
		while (rs.next() && !done) {
			n++;
			if(rs.getString(1).equalsIgnoreCase(UUID)){
				done = true;
			}
		}
		rs.close();
	}catch(Exception ex) {
		System.err.println("Error 404");
	}
	return done ? n : 0;
}
	
/**
 * Returns the selected column of the first row whose where column equals whereresult. An
 * SQLException, or no matching row, returns the string "ERROR", and only the no-row case prints
 * the console message.
 */
public static Object get(String whereresult, String where, String select, String database, String key) {
	ResultSet rs = MySQL.getResult("SELECT " + select + " FROM " + database + " WHERE " + where + "='" + whereresult + "'");
	try {
		if (rs.next()) {
			return rs.getObject(select);
		}
	} catch (SQLException e) {
		return "ERROR";
	}
	Bukkit.getConsoleSender().sendMessage("§cCould not load onevonemysql-Stats Type.");
	return "ERROR";
}

/**
 * Calling getCoins can create the player's Knockout row first. The ranges run from the highest
 * tier down, so each later matching branch overwrites both the list name and the stored league.
 * For example, 7500 coins gives Titan. Exactly 0 matches the last two branches and writes Unranked
 * twice.
 */
public static void onCheck(Player p) {
	int coins = getCoins(p.getUniqueId().toString(), p);
	if (coins >= 10000) {
		p.setPlayerListName("§5Champion §7| §5" + p.getName());
		MySQL.update(("UPDATE Liga_User SET LIGA= '" + LigaType.Champion.toString() + "' WHERE UUID= '" + p.getUniqueId() + "';"));
	}
	if (coins >= 7500 && coins <= 9999) {
		p.setPlayerListName("§eTitan §7| §e" + p.getName());
		MySQL.update("UPDATE Liga_User SET LIGA= '" + LigaType.Titan.toString() + "' WHERE UUID= '" + p.getUniqueId() + "';");
	}
	if (coins >= 5000 && coins <= 7499) {
		p.setPlayerListName("§2Master §7| §2" + p.getName());
		MySQL.update("UPDATE Liga_User SET LIGA= '" + LigaType.Meister.toString() + "' WHERE UUID= '" + p.getUniqueId() + "';");
	}
	if (coins >= 3000 && coins <= 4999) {
		p.setPlayerListName("§bDiamond §7| §b" + p.getName());
		MySQL.update("UPDATE Liga_User SET LIGA= '" + LigaType.Diamant.toString() + "' WHERE UUID= '" + p.getUniqueId() + "';");
	}
	if (coins >= 1500 && coins <= 2999) {
		p.setPlayerListName("§6Gold §7| §6" + p.getName());
		MySQL.update("UPDATE Liga_User SET LIGA= '" + LigaType.Gold.toString() + "' WHERE UUID= '" + p.getUniqueId() + "';");
	}
	if (coins >= 500 && coins <= 1499) {
		p.setPlayerListName("§7§lSilver §7| §7" + p.getName());
		MySQL.update("UPDATE Liga_User SET LIGA= '" + LigaType.Silber.toString() + "' WHERE UUID= '" + p.getUniqueId() + "';");
	}
	if (coins >= 100 && coins <= 499) {
		p.setPlayerListName("§cBronze §7| §c" + p.getName());
		MySQL.update("UPDATE Liga_User SET LIGA= '" + LigaType.Bronze.toString() + "' WHERE UUID= '" + p.getUniqueId() + "';");
	}
	if (coins >= 0 && coins <= 99) {
		p.setPlayerListName("§aUnranked §7| §a" + p.getName());
		MySQL.update("UPDATE Liga_User SET LIGA= '" + LigaType.Unranked.toString() + "' WHERE UUID= '" + p.getUniqueId() + "';");
	}
	// Catches negative totals, which no range above covers.
	if (coins <= 0) {
		p.setPlayerListName("§aUnranked §7| §a" + p.getName());
		MySQL.update("UPDATE Liga_User SET LIGA= '" + LigaType.Unranked.toString() + "' WHERE UUID= '" + p.getUniqueId() + "';");
	}
	
}
	
/**
 * Uses the same coin ranges as onCheck but only changes the tab-list name and never writes
 * Liga_User. The getCoins call can still insert a Knockout row.
 */
public static void onMoveCheck(Player p) {
	int coins = getCoins(p.getUniqueId().toString(), p);
	if (coins >= 10000) {
		p.setPlayerListName("§5Champion §7| §5" + p.getName());
	}
	if (coins >= 7500 && coins <= 9999) {
		p.setPlayerListName("§eTitan §7| §e" + p.getName());
	}
	if (coins >= 5000 && coins <= 7499) {
		p.setPlayerListName("§2Master §7| §2" + p.getName());
	}
	if (coins >= 3000 && coins <= 4999) {
		p.setPlayerListName("§bDiamond §7| §b" + p.getName());
	}
	if (coins >= 1500 && coins <= 2999) {
		p.setPlayerListName("§6Gold §7| §6" + p.getName());
	}
	if (coins >= 500 && coins <= 1499) {
		p.setPlayerListName("§7§lSilver §7| §7" + p.getName());
	}
	if (coins >= 100 && coins <= 499) {
		p.setPlayerListName("§cBronze §7| §c" + p.getName());
	}
	if (coins >= 0 && coins <= 99) {
		p.setPlayerListName("§aUnranked §7| §a" + p.getName());
	}
	if (coins <= 0) {
		p.setPlayerListName("§aUnranked §7| §a" + p.getName());
	}
}
}
