// Stand-in for the BukkitDev updater that the plug-in ships as me.Chemical.CC.Optionals.Updater.
// It reads the project's file list from the update server whose address the system property
// "updater.url" gives (here a local file: URL): a JSON array of files, each with a "name" that ends
// in its version ("CookieCrafter v1.1") and a "downloadUrl". When the newest (last) file is newer
// than the plug-in, its jar is written into the server's update folder, plugins/update/.
package me.Chemical.CC.Optionals;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.plugin.Plugin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Updater
{
	public enum UpdateType
	{
		DEFAULT
	}

	public enum UpdateResult
	{
		SUCCESS, NO_UPDATE, FAIL_DBO, FAIL_DOWNLOAD
	}

	private final UpdateResult result;

	// Checks at once; a failure is logged, never thrown
	public Updater(Plugin plugin, int id, File file, UpdateType type, boolean announce)
	{
		result = check(plugin, id, file);
		if (announce)
		{
			plugin.getLogger().info("Update check of project " + id + ": " + result);
		}
	}

	public UpdateResult getResult()
	{
		return result;
	}

	private static UpdateResult check(Plugin plugin, int id, File file)
	{
		String address = System.getProperty("updater.url");
		JsonObject newest;
		try
		{
			if (address == null)
			{
				throw new IllegalStateException("no update server is set");
			}
			try (Reader in = new InputStreamReader(new URL(address).openStream(), StandardCharsets.UTF_8))
			{
				JsonArray files = JsonParser.parseReader(in).getAsJsonArray();
				newest = files.get(files.size() - 1).getAsJsonObject();
			}
			String name = newest.get("name").getAsString();
			if (!isNewer(name.substring(name.lastIndexOf(" v") + 2), plugin.getDescription().getVersion()))
			{
				return UpdateResult.NO_UPDATE;
			}
		}
		catch (Exception e)
		{
			plugin.getLogger().warning("The file list of project " + id + " could not be read from the update server " + address + " (system property updater.url): " + e);
			return UpdateResult.FAIL_DBO;
		}
		File folder = new File(plugin.getDataFolder().getParentFile(), "update");
		try (InputStream in = new URL(newest.get("downloadUrl").getAsString()).openStream())
		{
			folder.mkdirs();
			Files.copy(in, new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			return UpdateResult.SUCCESS;
		}
		catch (Exception e)
		{
			plugin.getLogger().warning("The update could not be downloaded: " + e);
			return UpdateResult.FAIL_DOWNLOAD;
		}
	}

	// Compares the versions part by part as numbers
	private static boolean isNewer(String remote, String local)
	{
		String[] remoteParts = remote.split("\\.");
		String[] localParts = local.split("\\.");
		for (int i = 0; i < Math.max(remoteParts.length, localParts.length); i++)
		{
			int remotePart = i < remoteParts.length ? Integer.parseInt(remoteParts[i]) : 0;
			int localPart = i < localParts.length ? Integer.parseInt(localParts[i]) : 0;
			if (remotePart != localPart)
			{
				return remotePart > localPart;
			}
		}
		return false;
	}
}
