package com.util.view;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Wrap a parsed XML document in a class providing prettified output.
 */
public class XmlDocument {

    /** The root element of the wrapped XML document. */
    private Element rootElement;

    /**
     * Construct an XML document with the content of the given input stream.
     * @param input the input stream
     * @throws SAXException if an error occurs reading from the stream or the parsing fails
     */
    public XmlDocument(final InputStream input) throws SAXException {
        // The default factory is not namespace-aware, so prefixed names and xmlns declarations
        // pass through as plain tag names and attributes.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        
        try {
            // If no builder can be created, rootElement stays null and toPrettyString later
            // returns null.
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(input);
            rootElement = doc.getDocumentElement();
        } catch (ParserConfigurationException e) {
            // Ignored, the root element stays unset
        } catch (IOException e) {
            // Wrapped so that callers handle a single checked exception type.
            throw new SAXException(e);
        }
    }
    
    /**
     * Format the document's root element and its contents.
     * @param elem the element to format; the root element is written
     * @param xmlIndent number of spaces per nesting level, or 0 for no line breaks
     * @return the formatted string, or null if formatting fails
     */
    private String formatXml(final Element elem, final int xmlIndent) {
        String s = null;
        
        try {
            XmlSerializer serializer = Xml.newSerializer();
            StringWriter writer = new StringWriter();
            
            serializer.setOutput(writer);
            // Writes an XML declaration with the encoding and no standalone attribute.
            serializer.startDocument("utf-8", null);
            
            // Builds n spaces from a zero-filled array, so 4 gives four spaces. Zero or less gives
            // null, which means no line breaks at all.
            String indent = xmlIndent > 0 ? new String(new char[xmlIndent]).replace('\0', ' ') : null;
            writeElement(rootElement, serializer, 0, indent);
            
            serializer.endDocument();
            s = writer.toString();
        } catch (Exception e) {
            // Any failure, including a null root element, leaves s null.
            e.printStackTrace();
        }
        
        return s;
    }
    
    /**
     * Get the text contents of the given node.
     * @param n the node whose contents to retrieve
     * @return the node contents
     */
    private String getNodeText(final Node n) {
        String s = null;
        
        switch(n.getNodeType()) {
        case Node.CDATA_SECTION_NODE:
            s = n.getNodeValue();
            break;
        case Node.TEXT_NODE:
            s = n.getNodeValue();
            if (s != null) {
                // Trimming drops the source's whitespace-only layout text so it does not mix with
                // the added indentation. CDATA is kept as it is.
                s = s.trim();
            }
            break;
        }

        // Every other node type yields an empty string.
        return s != null ? s : "";
    }
    
    /**
     * Write an XML element and its content.
     * @param elem the element to write
     * @param serializer the serializer to use
     * @param level the nesting level
     * @param indent a string to indent child elements
     * @throws IOException if writing fails
     */
    private void writeElement(final Element elem, final XmlSerializer serializer, final int level, final String indent) throws IOException {
        String name = elem.getTagName();

        // Write the name and attributes of the given element
        writeIndent(serializer, level, indent);
        serializer.startTag("", name);
        if (elem.hasAttributes()) {
            NamedNodeMap attributes = elem.getAttributes();
            
            for (int i = 0; i < attributes.getLength(); i++) {
                Attr attr = (Attr) attributes.item(i); 
                
                serializer.attribute("", attr.getName(), attr.getValue());
            }
        }
        
        // Write the content and sub-elements
        if (elem.hasChildNodes()) {
            int elemCount = 0;
            NodeList children = elem.getChildNodes();
            
            for (int i = 0; i < children.getLength(); i++) {
                Node n = children.item(i);
                
                // Comments, processing instructions and entity references are skipped.
                switch (n.getNodeType()) {
                case Node.ELEMENT_NODE:
                    ++elemCount; 
                    writeElement((Element) n, serializer, level + 1, indent);
                    break;
                case Node.CDATA_SECTION_NODE:
                    serializer.cdsect(getNodeText(n));
                    break;
                case Node.TEXT_NODE:
                    serializer.text(getNodeText(n));
                    break;
                }
            }
            
            // The closing tag goes on its own line only after child elements, so text-only
            // elements stay inline, as <a>text</a>.
            if (elemCount > 0) {
                writeIndent(serializer, level, indent);
            }
        }
        
        // Terminate the element
        serializer.endTag("", name);
   }
    
    private void writeIndent(final XmlSerializer serializer, final int level, final String indent) throws IOException {
        if (indent != null) {
            // Every element, the root included, starts on a new line. Level 2 with an indent of
            // two spaces writes a newline and then four spaces.
            serializer.text("\n");
            
            for (int i = 0; i < level; i++) {
                serializer.text(indent);
            }
        }
    }
    
    /**
     * Return an XML string of this document's contents.
     * @param indent number of spaces per nesting level, or 0 for no line breaks
     * @return the formatted string
     */
    public String toPrettyString(int indent) {
        return formatXml(rootElement, indent);
    }
    
    @Override
    public String toString() {
        // Indent 0 means no line breaks are added.
        return toPrettyString(0);
    }
}
