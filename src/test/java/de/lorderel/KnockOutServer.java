package de.lorderel;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Runs the built plug-in in the stand-in server, in a new server folder with the config.yml of the
 * jar and the map "arena" (spawn 0.5 100 0.5, death height 50), against the emptied database.
 */
abstract class KnockOutServer {
	static final String PREFIX = "§8[§bKnockOut§8] §7";
	/** The victim steps below the spawn height, is hit and falls below the death height. */
	static final String ALICE_KILLS_BOB = "move Bob 0.5 95 0.5\nhit Alice Bob\nmove Bob 0.5 40 0.5\n";

	Path dir;
	private Process server;
	private BufferedReader out;

	@BeforeEach
	void prepare() throws IOException, SQLException {
		dir = Files.createTempDirectory("knockout");
		Files.createDirectories(dir.resolve("plugins/KnockOut/Maps"));
		Files.copy(Path.of(System.getProperty("plugin.jar")), dir.resolve("plugins/KnockOut.jar"));
		Files.copy(Path.of("src/main/resources/config.yml"), dir.resolve("plugins/KnockOut/config.yml"));
		write("Maps/maps.yml", "Maps: [arena]\narena: {Welt: world, X: 0.5, Y: 100.0, Z: 0.5, Yaw: 0.0, Pitch: 0.0, SY: 50}\n");
		sql("DROP TABLE IF EXISTS Knockout, Liga_User");
	}

	@AfterEach
	void kill() {
		if (server != null)
			server.destroyForcibly();
	}

	/** Runs the statement; for a query, the first column of its first row. */
	static String sql(String statement) throws SQLException {
		try (Connection con = DriverManager.getConnection("jdbc:mysql://localhost:3306/knockout", "knockout", "knockout")) {
			Statement st = con.createStatement();
			if (!st.execute(statement))
				return null;
			ResultSet rs = st.getResultSet();
			return rs.next() ? rs.getString(1) : null;
		}
	}

	void write(String file, String text) throws IOException {
		Files.writeString(dir.resolve("plugins/KnockOut/" + file), text);
	}

	String read(String file) throws IOException {
		return Files.readString(dir.resolve("plugins/KnockOut/" + file));
	}

	/** Starts the server and types the console lines. */
	void start(String lines) throws IOException {
		server = new ProcessBuilder("java", "-jar", System.getProperty("server.jar")).directory(dir.toFile()).redirectErrorStream(true).start();
		out = new BufferedReader(new InputStreamReader(server.getInputStream(), UTF_8));
		type(lines);
	}

	void type(String lines) throws IOException {
		server.getOutputStream().write((lines + "\n").getBytes(UTF_8));
		server.getOutputStream().flush();
	}

	/** What the server printed up to the first line holding the text, or up to its end. */
	String until(String text) throws IOException {
		StringBuilder printed = new StringBuilder();
		for (String line = out.readLine(); line != null; line = out.readLine()) {
			printed.append(line).append('\n');
			if (text != null && line.contains(text))
				break;
		}
		return printed.toString();
	}

	/** Starts the server, types the lines and "stop", and returns all it printed. */
	String run(String lines) throws IOException {
		start(lines + "\nstop");
		return until(null);
	}

	static void has(String printed, String... texts) {
		for (String text : texts)
			assertTrue(printed.contains(text), () -> "missing «" + text + "» in:\n" + printed);
	}

	static void hasNot(String printed, String... texts) {
		for (String text : texts)
			assertFalse(printed.contains(text), () -> "unexpected «" + text + "» in:\n" + printed);
	}

	static int count(String printed, String text) {
		return printed.split(java.util.regex.Pattern.quote(text), -1).length - 1;
	}
}
