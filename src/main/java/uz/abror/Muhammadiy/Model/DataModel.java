/*
 * Index i of each list describes song i, so all four must keep the same length and order.
 * Arrays.asList lists are fixed-size: add or remove throws, while set works.
 */
package uz.abror.Muhammadiy.Model;

import java.util.Arrays;
import java.util.List;

/**
 * The songs shipped in assets, one entry a song in every list: songPathName is the name under
 * song/ without ".mp3", songImagePathName the file under image/.
 */
public class DataModel {

    public static List<String> songName = Arrays.asList("Tone A4", "Tone C5", "Tone E5");
    public static List<String> songArtist = Arrays.asList("Test tones", "Test tones", "Test tones");
    public static List<String> songPathName = Arrays.asList("tone_a4", "tone_c5", "tone_e5");
    public static List<String> songImagePathName = Arrays.asList("tone_a4.png", "tone_c5.png", "tone_e5.png");
}
