/*
 * Has no members; the database factory receives and keeps an instance of it.
 */
package ag.app.android.Injection;

public final class DatabaseModule
{
}
