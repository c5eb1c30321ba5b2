package clothing.myrealket.models;

/**
 * One slide of the slider image list; PrefUtils stores it and nothing reads its members.
 */
public class SlidingImageDetailType {
}
