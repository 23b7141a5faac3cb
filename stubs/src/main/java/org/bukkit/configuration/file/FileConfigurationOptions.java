// Stand-in for Bukkit's FileConfigurationOptions: the header and whether defaults are written.
package org.bukkit.configuration.file;

public class FileConfigurationOptions
{
	private String header;
	private boolean copyDefaults;

	public FileConfigurationOptions header(String header)
	{
		this.header = header;
		return this;
	}

	public String header()
	{
		return header;
	}

	public FileConfigurationOptions copyDefaults(boolean copyDefaults)
	{
		this.copyDefaults = copyDefaults;
		return this;
	}

	public boolean copyDefaults()
	{
		return copyDefaults;
	}

	// Copies the defaults' header: the defaults here carry none, so the header set above is the one written
	public FileConfigurationOptions copyHeader(boolean copyHeader)
	{
		return this;
	}
}
