package com.samsung.android.sdk.professionalaudio;

import android.util.Xml;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The SapaFeature class is a feature management class. It can parse user defined feature xml file and provide
 * information to application.
 */
class SapaFeature
{
    /**
     * The xml namespace. It is used to parse feature xml file.
     */
    private static final String namespace = null;

    /**
     * The member variable which is used to store features.
     */
    private Vector mList;

    /**
     * Constructor of SapaFeature.
     */
    SapaFeature() {
        initialize();
    }

    /**
     * It is used to assign index of features.
     * @param featureName if it is equal to specific features(ex. support_low_latency), a proper index will be assigned.
     * @return index value.
     */
    private int getIndex(String featureName)
    {
        int result = 0;

        // Names match exactly and case-sensitively. Any name not listed here yields 0, so the
        // known features use indices 1 to 9.
        if (featureName.compareTo("support_low_latency") == 0)
            result = 1;
        else if (featureName.compareTo("support_mid_latency") == 0)
            result = 2;
        else if (featureName.compareTo("support_high_latency") == 0)
            result = 3;
        else if (featureName.compareTo("support_capture_device") == 0)
            result = 4;
        else if (featureName.compareTo("support_dummy_mode") == 0)
            result = 5;
        else if (featureName.compareTo("support_playback_device") == 0)
            result = 6;
        else if (featureName.compareTo("support_boost_mode") == 0)
            result = 7;
        else if (featureName.compareTo("support_samplerate_48000") == 0)
            result = 8;
        else if (featureName.compareTo("support_samplerate_44100") == 0)
            result = 9;

        return result;
    }

    /**
     * It is used to parse xml. This function reads xml and creates Feature object to store the Feature object into
     * member variable Vector mList. And then, it returns the mList.
     * @param input an inputStream of user defined feature xml file.
     * @return vector which has feature list.
     *
     * @throws IOException complain when there is an i/o error
     * @throws XmlPullParserException throw exception when there is an xml parsing error
     */
    private Vector parse(InputStream input)
        throws IOException, XmlPullParserException
    {
        Vector vector;
        try
        {
            XmlPullParser xmlpullparser = Xml.newPullParser();
            // Namespace processing is off, so tags match by their plain name and require() is
            // given a null namespace.
            xmlpullparser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
            xmlpullparser.setInput(input, null);
            // Moves to the first start tag, skipping the XML declaration, comments and whitespace.
            // readFeed then requires that tag to be "feed".
            xmlpullparser.nextTag();
            vector = readFeed(xmlpullparser);
        }
        finally
        {
            // The stream is closed here whether parsing succeeds or throws. initialize closes it
            // again, and closing an already closed stream has no effect.
            input.close();
        }
        return vector;
    }

    /**
     * The data container class to hold name and value of features.
     */
    private class Feature
    {
        /**
         * The name of feature
         */
        String name;

        /**
         * A boolean of feature.
         * If a feature supported, add "true" to value.
         */
        boolean value;

        /**
         * Constructor of Feature
         * @param featureName of feature
         * @param featureValue of feature
         */
        Feature (String featureName, boolean featureValue) {
            name = featureName;
            value = featureValue;
        }
    }

    /**
     * Feature readFeature(XmlPullParser) function parses each feature from the XML parser.
     *
     * @param parser The parser that starts to read the xml file.
     * @return the feature that contains the information in the parser.
     * @throws XmlPullParserException throws exception when there is a problem with xml
     * @throws IOException complain when there is an i/o error.
     */
    private Feature readFeature(XmlPullParser parser)
        throws IOException, XmlPullParserException
    {
        String name = "";
        String value = "";

        // Event 2 is START_TAG, so the parser must sit on a <feature> start tag when this is
        // called.
        parser.require(2, namespace, "feature");
        String tagName = parser.getName();
        if (tagName.equals("feature"))
        {
            name = parser.getAttributeValue(null, "name");
            value = parser.getAttributeValue(null, "value");
            // nextTag must land on the matching end tag. A feature element with child elements or
            // non-whitespace text fails the END_TAG check below.
            parser.nextTag();
        }

        boolean isSupport = false;
        // Only the exact string "true" enables a feature; "TRUE", "1" or "yes" all give false.
        if (value.contentEquals("true"))
            isSupport = true;

        // Event 3 is END_TAG, so this leaves the parser on </feature> for readFeed to continue
        // from.
        parser.require(3, namespace, "feature");
        return new Feature(name, isSupport);
    }

    /**
     * Vector readFeed(XmlPullParser) function parses all the features from an XML parser
     *
     * @param parser The parser that starts to read the xml file.
     * @return the vector that contains all the feature information in the parser.
     * @throws XmlPullParserException throws exception when there is a problem with xml.
     * @throws IOException complain when there is an i/o error.
     */
    private Vector readFeed(XmlPullParser parser)
        throws IOException, XmlPullParserException
    {
        // Presetting ten null slots keeps set(index, f) in bounds for any index from 0 to 9, so
        // each feature lands in its own slot whatever the file's order. Capacity 20 leaves room
        // before the Vector has to grow.
        Vector vector = new Vector(20);
        vector.setSize(10);
        parser.require(2, namespace, "feed");
        int count;
        do
        {
            int event = parser.next();
            // At this level the first END_TAG is </feed>, because readFeature and skip consume
            // every nested element completely.
            if (event == 3)
                return vector;
            if (parser.getEventType() == 2)
            {
                String tagName = parser.getName();

                if (tagName != null && tagName.equals("feature"))
                {
                    Feature f = readFeature(parser);
                    count = getIndex(f.name);
                    try {
                        vector.set(count, f);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        if (count >= vector.size()) {
                            vector.setSize(count + 1);
                            vector.set(count, f);
                        }
                    }
                } else
                {
                    // Any other element is skipped together with its whole subtree, so unknown
                    // tags inside <feed> do not stop parsing.
                    skip(parser);
                }
            }
        } while (true);
    }

    /**
     * This function skips an entry;
     * @param parser The parser that starts to read the xml file.
     * @throws XmlPullParserException throws exception when there is a problem with xml
     * @throws IOException complain when there is an i/o error.
     */
    private void skip(XmlPullParser parser)
        throws IOException, XmlPullParserException
    {
        // Must start on a start tag. depth counts open elements, so the loop ends on the matching
        // end tag. Example <a><b/></a>: depth goes 1, 2, 1, 0.
        if (parser.getEventType() != 2)
            throw new IllegalStateException();
        int depth = 1;
        do
        {
            if (depth == 0)
                break;
            switch (parser.next())
            {
            case 3:
                depth--;
                break;

            case 2:
                depth++;
                break;
            }
        } while (true);
    }

    /**
     * Initialize SapaFeature object.
     */
    void initialize()
    {
        InputStream inputstream = null;

        try
        {
            // Fixed system path. If the file is missing or unreadable, mList keeps its previous
            // value, which is null on first construction.
            File file = new File("/etc/sapa_feature.xml");
            try {
                inputstream = new BufferedInputStream(new FileInputStream(file));
                // A parse error also leaves mList unassigned, so after a failure at construction
                // every feature reads as disabled.
                mList = parse(inputstream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputstream != null) {
                    inputstream.close();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * It is used to return whether current SapaAudioService(Java) supports input feature or not.
     * It gets the requested feature from member variable vector mList and returns it.
     * @param featureIndex index which denotes a specific feature.
     * @return whether current SapaAudioService supports a specific feature or not.
     */
    boolean isFeatureEnabled(int featureIndex)
    {
        boolean result = false;
        // A missing or unparsed feature file makes every feature read as off.
        if(mList == null)
            return false;

        try {
            // Unfilled slots hold null, and an out-of-range or negative index is caught below;
            // both report false.
            Feature feature = (Feature) mList.get(featureIndex);
            if (feature != null)
                result = feature.value;
        } catch (IndexOutOfBoundsException e) {
            return false;
        }
        return result;
    }
}
