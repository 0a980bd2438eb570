/*
 * Converts OkHttp cookies to and from bytes and hex text for storage. serialize wraps a cookie
 * with its host and writes it by Java serialization, whose custom writeObject appends the cookie's
 * fields in a fixed order. deserialize reads them back in the same order and rebuilds the cookie
 * through Cookie.Builder. The hex forms add a byte-to-text step on each side.
 */
package quaralix.esaisj.basic_core.cookie;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Locale;

import okhttp3.Cookie;

/**
 * A serializable wrapper around an OkHttp {@link Cookie}, also encodable as a hex string.
 */
public class SerializableCookie implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored bytes readable as long as the class stays
     * serialization-compatible.
     */
    private static final long serialVersionUID = 6374381323722046732L;

    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int num : bytes) {
            // Masking turns a negative byte into 0 to 255, and values below 16 get a leading zero:
            // byte -1 becomes "FF", and byte 10 becomes "0A".
            int unsigned = num & 0XFF;
            if (unsigned < 0X10) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(unsigned));
        }
        return sb.toString().toUpperCase(Locale.US);
    }

    public static Cookie deserialize(byte[] data) {
        Cookie cookie = null;
        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        try {
            SerializableCookie temp = (SerializableCookie) new ObjectInputStream(bis).readObject();
            cookie = temp.getCookie();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cookie;
    }

    public static byte[] serialize(String host, Cookie cookie) {
        SerializableCookie temp = new SerializableCookie(host, cookie);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            new ObjectOutputStream(bos).writeObject(temp);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bos.toByteArray();
    }

    public  static Cookie deserializeHex(String data) {
        return deserialize(hexToBytes(data));
    }

    public static String serializeHex(String host, Cookie cookie) {
        // A null cookie gives null instead of reaching the constructor.
        if (cookie == null) return null;
        return bytesToHex(serialize(host, cookie));
    }

    private static byte[] hexToBytes(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Each pair of hex digits makes one byte: "1F" gives (1 << 4) + 15 = 31. The input is
            // expected to have an even length.
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character
                    .digit(s.charAt(i + 1), 16));
        }
        return data;
    }


    private transient Cookie decodedCookie;
    private transient Cookie cookie;

    public String host;
    public String name;
    public String domain;

    public Cookie getCookie() {
        // After deserialization only decodedCookie is set; a freshly constructed wrapper has only
        // cookie.
        Cookie bestCookie = cookie;
        if (decodedCookie != null) {
            bestCookie = decodedCookie;
        }

        return bestCookie;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Reads must mirror writeObject field for field and in the same order.
        in.defaultReadObject();

        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly =in.readBoolean();
        boolean hostOnly =in.readBoolean();
        boolean persistent = in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        builder = builder.expiresAt(expiresAt);
        // Host-only cookies are rebuilt with hostOnlyDomain so they stay limited to that exact
        // host.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        decodedCookie = builder.build();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // The non-transient host, name and domain fields go first through default serialization,
        // then the cookie's own fields.
        out.defaultWriteObject();
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());
    }

    public SerializableCookie(String host, Cookie cookie) {
        this.cookie = cookie;
        this.host = host;
        this.name = cookie.name();
        this.domain = cookie.domain();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hash use only host, name and domain, so wrappers of cookies that differ
        // only in value or expiry are equal.
        if (this == obj)
            return true;
        if (obj == null || SerializableCookie.class != obj.getClass())
            return false;
        SerializableCookie that = (SerializableCookie) obj;
        if (host != null ? !host.equals(that.host) : that.host != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null)
            return false;
        return domain != null ? domain.equals(that.domain) : that.domain == null;
    }

    @Override
    public int hashCode() {
        int result = host != null ? host.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (domain != null ? domain.hashCode() : 0);
        return result;
    }
}
