// Stand-in for the SwipeMenuListView widget library (swipemenulistview.SwipeMenuCreator): fills the
// swipe menu of each row.
package swipemenulistview;

public interface SwipeMenuCreator
{
    void create(SwipeMenu menu);
}
