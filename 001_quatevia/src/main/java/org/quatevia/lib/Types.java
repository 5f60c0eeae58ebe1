package org.quatevia.lib;

import org.quatevia.api.TypeDictionary;

/**
 * Fixed, hard-coded type table for this library. Both methods are pure, so one instance can be
 * shared freely.
 */
public class Types implements TypeDictionary {

    /**
     * A new array is built on every call, so a caller may sort or change the result without
     * affecting later calls or other callers. The entries are kept in alphabetical order; new
     * names should be inserted in order so the two lists stay easy to compare.
     */
    @Override
    public String[] allTypes() {
        // Every string here must have a matching case in lookup(), and every case there must be
        // listed here. A name added to only one of the two is either advertised but unresolvable
        // (lookup returns null) or resolvable but never listed. Spellings such as "MIniConf" and
        // "Wiki77" are the exact keys and must match the case labels character for character.
        return new String[]{
                "Base32",
                "Base32Hex",
                "Base64",
                "BrickLinkAPI",
                "CipherBlowfish",
                "CipherDES",
                "CipherRC2",
                "CipherRC4",
                "CipherRijndael",
                "CipherTripleDES",
                "Color",
                "ColorHSL",
                "ColorHSV",
                "ColorRGB",
                "Css",
                "Csv",
                "Emoji",
                "Fuzzy",
                "HashMD5",
                "HashSHA",
                "HttpClient",
                "Image",
                "Jar",
                "Json",
                "JsonObject",
                "MIniConf",
                "MIniConfResult",
                "NtpClient",
                "PropertiesFile",
                "RelationSet",
                "SntpClient",
                "Swing_Button",
                "Swing_ComboBox",
                "Swing_Dialog",
                "Swing_DialogMessage",
                "Swing_DialogYesNo",
                "Swing_Font",
                "Swing_Image",
                "Swing_Label",
                "Swing_LayoutBorder",
                "Swing_LayoutFlex",
                "Swing_LayoutGrid",
                "Swing_LayoutPanel",
                "Swing_LayoutRow",
                "Swing_List",
                "Swing_Main",
                "Swing_ProgressBar",
                "Swing_Scale",
                "Swing_Slider",
                "Swing_Spinner",
                "Swing_TabbedPane",
                "Swing_Table",
                "Swing_Text",
                "Swing_TextArea",
                "Swing_ToggleButton",
                "Swing_Window",
                "TcpClient",
                "TcpConnection",
                "TcpServer",
                "UdpPush",
                "UdpService",
                "Uri",
                "Wiki77",
                "Xml",
                "XmlDocument",
                "XmlNode",
                "ZLib",
        };
    }

    /**
     * Maps a type name to the Java class implementing it. The class is always "JMo_" plus the type
     * name, but the package is not derived from the name and must be written per case.
     * Swing_Dialog, Swing_Main and Swing_Window sit directly in the swing package, while the other
     * Swing_ types are spread across comp, dialog, tools and layout.
     */
    @Override
    public Class<? extends org.quatevia.object.A_Object> lookup(String typename) {
        // Switching on a String throws NullPointerException when typename is null, so callers must
        // check for null first. Matching is exact and case-sensitive: "base64" or "Base64 " return
        // null, not the Base64 class.
        switch (typename) {
            case "Base32":
                return org.quatevia.lib.crypt.JMo_Base32.class;
            case "Base32Hex":
                return org.quatevia.lib.crypt.JMo_Base32Hex.class;
            case "Base64":
                return org.quatevia.lib.crypt.JMo_Base64.class;
            case "BrickLinkAPI":
                return org.quatevia.lib.bricklink.JMo_BrickLinkAPI.class;
            case "CipherBlowfish":
                return org.quatevia.lib.crypt.cipher.JMo_CipherBlowfish.class;
            case "CipherDES":
                return org.quatevia.lib.crypt.cipher.JMo_CipherDES.class;
            case "CipherRC2":
                return org.quatevia.lib.crypt.cipher.JMo_CipherRC2.class;
            case "CipherRC4":
                return org.quatevia.lib.crypt.cipher.JMo_CipherRC4.class;
            case "CipherRijndael":
                return org.quatevia.lib.crypt.cipher.JMo_CipherRijndael.class;
            case "CipherTripleDES":
                return org.quatevia.lib.crypt.cipher.JMo_CipherTripleDES.class;
            case "Color":
                return org.quatevia.lib.graphic.JMo_Color.class;
            case "ColorHSL":
                return org.quatevia.lib.graphic.JMo_ColorHSL.class;
            case "ColorHSV":
                return org.quatevia.lib.graphic.JMo_ColorHSV.class;
            case "ColorRGB":
                return org.quatevia.lib.graphic.JMo_ColorRGB.class;
            case "Css":
                return org.quatevia.lib.css.JMo_Css.class;
            case "Csv":
                return org.quatevia.lib.csv.JMo_Csv.class;
            case "Emoji":
                return org.quatevia.lib.emoji.JMo_Emoji.class;
            case "Fuzzy":
                return org.quatevia.lib.fuzzy.JMo_Fuzzy.class;
            case "HashMD5":
                return org.quatevia.lib.crypt.hash.JMo_HashMD5.class;
            case "HashSHA":
                return org.quatevia.lib.crypt.hash.JMo_HashSHA.class;
            case "HttpClient":
                return org.quatevia.lib.http.JMo_HttpClient.class;
            case "Image":
                return org.quatevia.lib.graphic.JMo_Image.class;
            case "Jar":
                return org.quatevia.lib.jar.JMo_Jar.class;
            case "Json":
                return org.quatevia.lib.json.JMo_Json.class;
            case "JsonObject":
                return org.quatevia.lib.json.JMo_JsonObject.class;
            case "MIniConf":
                return org.quatevia.lib.miniconf.JMo_MIniConf.class;
            case "MIniConfResult":
                return org.quatevia.lib.miniconf.JMo_MIniConfResult.class;
            case "NtpClient":
                return org.quatevia.lib.ntp.JMo_NtpClient.class;
            case "PropertiesFile":
                return org.quatevia.lib.properties.JMo_PropertiesFile.class;
            case "RelationSet":
                return org.quatevia.lib.struct.JMo_RelationSet.class;
            case "SntpClient":
                return org.quatevia.lib.ntp.JMo_SntpClient.class;
            case "Swing_Button":
                return org.quatevia.lib.swing.comp.JMo_Swing_Button.class;
            case "Swing_ComboBox":
                return org.quatevia.lib.swing.comp.JMo_Swing_ComboBox.class;
            // Unlike the Swing_Dialog* subtypes below, this class is in the swing package, not
            // swing.dialog.
            case "Swing_Dialog":
                return org.quatevia.lib.swing.JMo_Swing_Dialog.class;
            case "Swing_DialogMessage":
                return org.quatevia.lib.swing.dialog.JMo_Swing_DialogMessage.class;
            case "Swing_DialogYesNo":
                return org.quatevia.lib.swing.dialog.JMo_Swing_DialogYesNo.class;
            case "Swing_Font":
                return org.quatevia.lib.swing.tools.JMo_Swing_Font.class;
            case "Swing_Image":
                return org.quatevia.lib.swing.comp.JMo_Swing_Image.class;
            case "Swing_Label":
                return org.quatevia.lib.swing.comp.JMo_Swing_Label.class;
            case "Swing_LayoutBorder":
                return org.quatevia.lib.swing.layout.JMo_Swing_LayoutBorder.class;
            case "Swing_LayoutFlex":
                return org.quatevia.lib.swing.layout.JMo_Swing_LayoutFlex.class;
            case "Swing_LayoutGrid":
                return org.quatevia.lib.swing.layout.JMo_Swing_LayoutGrid.class;
            case "Swing_LayoutPanel":
                return org.quatevia.lib.swing.layout.JMo_Swing_LayoutPanel.class;
            case "Swing_LayoutRow":
                return org.quatevia.lib.swing.layout.JMo_Swing_LayoutRow.class;
            case "Swing_List":
                return org.quatevia.lib.swing.comp.JMo_Swing_List.class;
            case "Swing_Main":
                return org.quatevia.lib.swing.JMo_Swing_Main.class;
            case "Swing_ProgressBar":
                return org.quatevia.lib.swing.comp.JMo_Swing_ProgressBar.class;
            case "Swing_Scale":
                return org.quatevia.lib.swing.comp.JMo_Swing_Scale.class;
            case "Swing_Slider":
                return org.quatevia.lib.swing.comp.JMo_Swing_Slider.class;
            case "Swing_Spinner":
                return org.quatevia.lib.swing.comp.JMo_Swing_Spinner.class;
            case "Swing_TabbedPane":
                return org.quatevia.lib.swing.comp.JMo_Swing_TabbedPane.class;
            case "Swing_Table":
                return org.quatevia.lib.swing.comp.JMo_Swing_Table.class;
            case "Swing_Text":
                return org.quatevia.lib.swing.comp.JMo_Swing_Text.class;
            case "Swing_TextArea":
                return org.quatevia.lib.swing.comp.JMo_Swing_TextArea.class;
            case "Swing_ToggleButton":
                return org.quatevia.lib.swing.comp.JMo_Swing_ToggleButton.class;
            case "Swing_Window":
                return org.quatevia.lib.swing.JMo_Swing_Window.class;
            case "TcpClient":
                return org.quatevia.lib.tcp.JMo_TcpClient.class;
            case "TcpConnection":
                return org.quatevia.lib.tcp.JMo_TcpConnection.class;
            case "TcpServer":
                return org.quatevia.lib.tcp.JMo_TcpServer.class;
            case "UdpPush":
                return org.quatevia.lib.udp.JMo_UdpPush.class;
            case "UdpService":
                return org.quatevia.lib.udp.JMo_UdpService.class;
            case "Uri":
                return org.quatevia.lib.type.JMo_Uri.class;
            case "Wiki77":
                return org.quatevia.lib.wiki77.JMo_Wiki77.class;
            case "Xml":
                return org.quatevia.lib.xml.JMo_Xml.class;
            case "XmlDocument":
                return org.quatevia.lib.xml.JMo_XmlDocument.class;
            case "XmlNode":
                return org.quatevia.lib.xml.JMo_XmlNode.class;
            case "ZLib":
                return org.quatevia.lib.zip.JMo_ZLib.class;
        }
        // Any name without a case ends here, so null means "not provided by this dictionary" and
        // is never a failure. Callers must handle null and not assume every name resolves.
        return null;
    }


}
