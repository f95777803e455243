// Stand-in for the camera scanner's decode hints.
package t7;

public enum c_2 {
    POSSIBLE_FORMATS
}
