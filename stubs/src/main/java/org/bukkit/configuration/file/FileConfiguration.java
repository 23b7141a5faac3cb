// Stand-in for Bukkit's FileConfiguration: a configuration kept in a YAML file, with defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * Unlike Bukkit, where FileConfiguration is abstract and YamlConfiguration does the parsing and
 * writing, this stub is concrete and reads and writes YAML itself through SnakeYAML.
 */
public class FileConfiguration extends ConfigurationSection
{
	private final ConfigurationSection defaults = new ConfigurationSection();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	// A value not set answers with its default
	@Override
	public Object get(String path)
	{
		Object value = super.get(path);
		return value != null ? value : defaults.get(path);
	}

	public void addDefault(String path, Object value)
	{
		defaults.set(path, value);
	}

	public FileConfigurationOptions options()
	{
		return options;
	}

	public void load(File file) throws IOException, InvalidConfigurationException
	{
		Object root;
		try (InputStream in = new FileInputStream(file))
		{
			root = new Yaml().load(in);
		}
		catch (YAMLException e)
		{
			throw new InvalidConfigurationException(e.getMessage());
		}
		if (root != null && !(root instanceof Map))
		{
			throw new InvalidConfigurationException("The top level of " + file + " is not a map");
		}
		setValues(root == null ? Map.of() : (Map<?, ?>) root);
	}

	public void save(File file) throws IOException
	{
		if (options.copyDefaults())
		{
			for (String key : defaults.getKeys(true))
			{
				if (!(defaults.get(key) instanceof ConfigurationSection) && super.get(key) == null)
				{
					set(key, defaults.get(key));
				}
			}
		}
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String text = new Yaml(dumper).dump(getValues());
		if (options.header() != null)
		{
			text = "# " + options.header().replace("\n", "\n# ") + "\n\n" + text;
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
