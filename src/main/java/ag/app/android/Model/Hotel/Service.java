/*
 * Describes one service entry: name, icon and action URLs, type, metric name, content,
 * description, a notifications flag and a notification count. It is filled by the constructor or
 * setters and read back unchanged, with no checks.
 */
package ag.app.android.Model.Hotel;

import java.io.Serializable;

public class Service implements Serializable {


    private String Name;

    private String IconUrl;

    private String ActionUrl;

    private String Type;

    private String MetricName;

    private String Content;

    private String Description;

    /**
     * A boxed Boolean, so it can be null; using getHasNotifications() directly in an if or with !
     * unboxes it and throws NullPointerException when null, while Boolean.TRUE.equals(...) reads
     * null as false.
     */
    private Boolean HasNotifications;

    /**
     * Kept separately from HasNotifications; nothing here ties a count of 0 to the flag, and an
     * unset count reads 0.
     */
    private int NotificationCount;

    public Service() {
    }

    public String getActionUrl() {
        return ActionUrl;
    }

    public String getContent() {
        return Content;
    }

    public String getDescription() {
        return Description;
    }

    public Boolean getHasNotifications() {
        return HasNotifications;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public String getMetricName() {
        return MetricName;
    }

    public String getName() {
        return Name;
    }

    public int getNotificationCount() {
        return NotificationCount;
    }

    public String getType() {
        return Type;
    }

    public void setActionUrl(String actionUrl) {
        ActionUrl = actionUrl;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setHasNotifications(Boolean hasNotifications) {
        HasNotifications = hasNotifications;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public void setMetricName(String metricName) {
        MetricName = metricName;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNotificationCount(int notificationCount) {
        NotificationCount = notificationCount;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * hasNotifications is a Boolean, so null passes straight through; the other String parameters
     * can be swapped without a compile error.
     */
    public Service(String name, String iconUrl, String actionUrl, String type, String metricName, String content, String description, Boolean hasNotifications, int notificationCount) {
        Name = name;
        IconUrl = iconUrl;
        ActionUrl = actionUrl;
        Type = type;
        MetricName = metricName;
        Content = content;
        Description = description;
        HasNotifications = hasNotifications;
        NotificationCount = notificationCount;
    }
}
