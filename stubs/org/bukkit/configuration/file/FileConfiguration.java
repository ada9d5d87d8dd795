// Stand-in for Bukkit's YAML config: values by path, saved with the header as a comment.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private File file;
	private Map<String, Object> values = new LinkedHashMap<>();
	private Map<String, Object> defaults = new LinkedHashMap<>();
	private String header;
	private boolean copyDefaults;

	public FileConfiguration(File file) {
		this.file = file;
		if(file.exists()) {
			try(Reader reader = new FileReader(file)) {
				values = new Yaml().load(reader);
			} catch(IOException ex) {
				throw new UncheckedIOException(ex);
			}
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public void header(String header) {
		this.header = header;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public void set(String path, Object value) {
		// Paths are kept as flat keys, so a dotted path is saved as one key, unlike Bukkit, which
		// nests a section per dot.
		values.put(path, value);
	}

	public int getInt(String path) {
		Object value = values.get(path);
		// Ignores defaults, unlike Bukkit.
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public void save() {
		if(copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try(Writer writer = new FileWriter(file)) {
			writer.write("# " + header + "\n" + new Yaml(options).dump(values));
		} catch(IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

}
