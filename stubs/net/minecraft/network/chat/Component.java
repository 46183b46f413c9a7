// Stand-in for the game.
package net.minecraft.network.chat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.Gson;

public class Component {
    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component m_237113_(String text) {
        return new Component(text, null);
    }

    public static Component m_237115_(String key) {
        return new Component(key, new Object[0]);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, args);
    }

    // A translatable key reads its text from assets/<namespace>/lang/en_us.json, the key's second part.
    public String getString() {
        String[] parts = key.split("\\.");
        // Only en_us is read, whatever language is selected; the game resolves through its current
        // language.
        InputStream lang = args == null || parts.length < 2 ? null
                : Component.class.getResourceAsStream("/assets/" + parts[1] + "/lang/en_us.json");
        if (lang == null) return key;
        Map<?, ?> texts = new Gson().fromJson(new InputStreamReader(lang, StandardCharsets.UTF_8), Map.class);
        return texts.containsKey(key) ? String.format((String) texts.get(key), args) : key;
    }
}
