/*
 * Copies defaults only when copyDefaults(true) is called, and only those already set, while Bukkit
 * keeps a flag and merges the defaults whenever values are read for saving.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * Stand-in for Bukkit's FileConfiguration: nested YAML maps, read and written through SnakeYAML,
 * with values found by dotted paths and, where missing, in the defaults.
 */
@SuppressWarnings("unchecked")
public class FileConfiguration {

	private Map<String, Object> root = new LinkedHashMap<>();
	private FileConfiguration defaults;

	public FileConfiguration options() {
		return this;
	}

	/** Copies every default that the file lacks into it, so that saving writes them out. */
	public void copyDefaults(boolean copy) {
		if (copy && defaults != null) {
			copy(defaults.root, root);
		}
	}

	private static void copy(Map<String, Object> from, Map<String, Object> into) {
		from.forEach((key, value) -> {
			if (value instanceof Map) {
				copy((Map<String, Object>) value, (Map<String, Object>) into.computeIfAbsent(key, k -> new LinkedHashMap<>()));
			} else {
				into.putIfAbsent(key, value);
			}
		});
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : String.valueOf(value);
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values) {
			values.forEach(value -> list.add(String.valueOf(value)));
		}
		return list;
	}

	/**
	 * A null value is stored as an entry here; Bukkit removes the key instead.
	 */
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = root;
		for (int i = 0; i < keys.length - 1; i++) {
			map = (Map<String, Object>) map.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
		}
		map.put(keys[keys.length - 1], value);
	}

	public void load(File file) throws IOException, InvalidConfigurationException {
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			load(reader);
		}
	}

	public void load(Reader reader) throws InvalidConfigurationException {
		try {
			Map<String, Object> map = new Yaml().load(reader);
			root = map == null ? new LinkedHashMap<>() : map;
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e.getMessage());
		}
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), new Yaml(options).dump(root));
	}
}
