/*
 * Keeps one JDBC connection to MySQL in static fields, shared by the whole plug-in.
 * setStandardMySQL fills host, port, database, username and password from MySQL.yml, writing any
 * missing defaults first. It has to run before connect(), which builds the URL from those fields.
 * update and query run raw SQL on the shared connection. close() sets con back to null, so a later
 * connect() opens a new connection.
 */
package de.lorderel.mysql;

import de.lorderel.Main;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;

public class MySQL {

	/**
	 * These stay null until setStandardMySQL runs, even though it is an instance method.
	 */
	public static String host;
	public static String port;
	public static String database;
	public static String username;
	public static String password;
	/**
	 * Null means not connected, because isConnected() tests nothing else.
	 */
	public static Connection con;

	/**
	 * Writes the settings that are missing from MySQL.yml with their defaults, then reads them.
	 */
	public void setStandardMySQL() {
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(Main.mysqlfile);
		if (!cfg.isSet("host"))
			cfg.set("host", "localhost");
		if (!cfg.isSet("port"))
			cfg.set("port", "3306");
		if (!cfg.isSet("database"))
			cfg.set("database", "knockout");
		if (!cfg.isSet("user"))
			cfg.set("user", "knockout");
		if (!cfg.isSet("password"))
			cfg.set("password", "knockout");
		try {
			// Saving writes the defaults back, so MySQL.yml lists every key after the first start.
			// The port is stored as the quoted string '3306'.
			cfg.save(Main.mysqlfile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		host = cfg.getString("host");
		port = cfg.getString("port");
		database = cfg.getString("database");
		username = cfg.getString("user");
		password = cfg.getString("password");
	}

	/**
	 * On success the two tables are made when missing. On failure con stays null, so
	 * isConnected() is false.
	 */
	public static void connect() {
		// A second call while connected does nothing.
		if (!isConnected()) {
			try {
				con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database + "?autoReconnect=true", username, password);
				Bukkit.getConsoleSender().sendMessage(Main.prefix + "§aThe MySQL connection has been established!");
				update("CREATE TABLE IF NOT EXISTS Knockout (Name VARCHAR(100), UUID VARCHAR(100), KILLS INT, TODE INT, COINS INT)");
				update("CREATE TABLE IF NOT EXISTS Liga_User (UUID VARCHAR(100), PUNKTE INT, LIGA VARCHAR(100))");
			} catch (SQLException e) {
				Bukkit.getConsoleSender().sendMessage(Main.prefix + "§cThe MySQL connection could not be established: " + e.getMessage());
			}
		}
	}

	public static void close() {
		if (isConnected()) {
			try {
				con.close();
				con = null;
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public static boolean isConnected() {
		return con != null;
	}

	public static void update(String qry) {
		// Needs a successful connect(), because con is used without a check. The statement is
		// closed after the update.
		try (Statement st = con.createStatement()) {
			st.executeUpdate(qry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static ResultSet query(String qry) {
		try {
			// The statement stays open, since closing it would also close the returned ResultSet.
			return con.createStatement().executeQuery(qry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Callers get null when the query fails.
		return null;
	}

	public static ResultSet getResult(String qry) {
		return query(qry);
	}
}
