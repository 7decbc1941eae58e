// Stand-in for the SwipyRefreshLayout widget library (refresh.library.SwipyRefreshLayoutDirection):
// which pulls refresh: the pull down at the top, the pull up at the bottom, or both.
package refresh.library;

public enum SwipyRefreshLayoutDirection
{
    TOP, BOTTOM, BOTH
}
