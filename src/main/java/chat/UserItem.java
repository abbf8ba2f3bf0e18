/*
 * Plain holder for one users row; its fields stay 0 or null until their setters run.
 */
package chat;

/**
 * One fake-chat contact: a row of ChatDatabase's users table.
 */
public class UserItem {
    private int id;
    private String name;
    private String status;
    private String online;
    private String typing;
    private byte[] profile;

    public UserItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getTyping() {
        return typing;
    }

    public void setTyping(String typing) {
        this.typing = typing;
    }

    /** The profile picture's encoded bytes, as stored by setProfile. */
    public byte[] getImage() {
        // Returns the very array passed to setProfile, not a copy, so changes made to it show
        // through.
        return profile;
    }

    public void setProfile(byte[] profile) {
        this.profile = profile;
    }
}
