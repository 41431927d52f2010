/*
 * Shows a single-selection list of three setting items above a CardLayout holding the
 * header/footer, form and field-access config panels, with Load and Save buttons below. Selecting
 * a list entry shows the matching card through configElementsChanged, and MyListener routes both
 * list selections and button commands. Save writes the context's ConverterConfig as Shift_JIS XML
 * to a chosen file. Load parses a chosen XML file into a new ConverterConfig, installs it in the
 * context and then refreshes every sub-panel through reflectModel. Construction builds all
 * controls first and only then fills them from the model.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.uiutil.PlaceLayout;
import com.ibm.FormConnect.uiutil.VerticalLayout;
import com.ibm.FormConnect.util.XMLUtils;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Configuration panel for conversion.
 */
public class ConvertParameterPanel extends JPanel {
    /**
     * Constructor 
     */
    public ConvertParameterPanel(ConverterContext context) {
        // Assigned first because buildGUI hands the context to each config sub-panel.
        this.context = context;
        buildGUI();
        // Runs after buildGUI, since it calls reflectModel on sub-panels created there.
        reflectModel();
    }

    void buildGUI() {
        //create controls
        myListener = new MyListener();
        //main layout
        setLayout(new BorderLayout(10, 5));

        //middle
        JPanel innerCenter = new JPanel(new BorderLayout(10, 5));

        //right component list
        JPanel right = createTopPanel();
        // createTopPanel and createBottomPanel both register myListener, so it is created first.
        // createTopPanel also sets configElementsUI, which is read at the end of this method.
        innerCenter.add("North", right);

        //configuration panel
        configCard = new CardLayout();
        configPanel = new JPanel(configCard);

        headerFooterPanel = new HeaderFooterConfigPanel(context);
        // Card names added here must match those shown in configElementsChanged, which maps a list
        // index to a card.
        configPanel.add(CFG_HEADERFOOTER, headerFooterPanel);

        formPanel = new FormConfigPanel(context);
        configPanel.add(CFG_FORM, formPanel);

        fieldAccessorPanel = new FieldAccessorConfigPanel(context);
        configPanel.add(CFG_FIELDACCESSOR, fieldAccessorPanel);

        innerCenter.add("Center", configPanel); //$NON-NLS-1$

        //button group
        innerCenter.add("South", createBottomPanel());

        // positioning
        JPanel center = new JPanel(new BorderLayout(10, 5));
        center.add("Center", innerCenter); //$NON-NLS-1$
        center.add("North", new JLabel()); //$NON-NLS-1$
        center.add("South", new JLabel()); //$NON-NLS-1$
        center.add("West", new JLabel()); //$NON-NLS-1$
        center.add("East", new JLabel()); //$NON-NLS-1$

        String caption =
                LayoutConverterRC.getString("CONVERSION_PARAMETER");
        center.setBorder(new TitledBorder(caption));
        add("Center", center); //$NON-NLS-1$
        //positioning surrounding components.
        add("North", new JLabel()); //$NON-NLS-1$
        add("South", new JLabel()); //$NON-NLS-1$
        add("West", new JLabel()); //$NON-NLS-1$
        add("East", new JLabel()); //$NON-NLS-1$
        // Requires configElementsUI from createTopPanel. Selecting the first entry shows the
        // header/footer card; updateGUI then shows the card for the current selection again.
        configElementsUI.setSelectedIndex(IDX_HEADERFOOTER);
        updateGUI();

    }

    void updateGUI() {
        configElementsChanged();
    }

    void reflectModel() {
        // The sub-panels' setText calls fire their change handlers; refilling them from the model
        // is no edit, so the edited flag is kept as it was.
        boolean edited = context.getConverterConfig().isEdited();
        // Each sub-panel reads the context's current config, so this must follow any
        // setConverterConfig call.
        headerFooterPanel.reflectModel();
        formPanel.reflectModel();
        fieldAccessorPanel.reflectModel();
        context.getConverterConfig().setEdited(edited);
    }

    JPanel createTopPanel() {
        configElements = new Vector();
        String caption = LayoutConverterRC.getString("HEADER_FOOTER");
        // Inserting at 0, 1 and 2 in this order keeps each caption at its IDX position; inserting
        // at index 1 into an empty vector would throw ArrayIndexOutOfBoundsException.
        configElements.insertElementAt(caption, IDX_HEADERFOOTER);
        caption = LayoutConverterRC.getString("FORM"); //$NON-NLS-1$
        configElements.insertElementAt(caption, IDX_FORM);
        caption = LayoutConverterRC.getString("FIELD_ACCESS_API");
        configElements.insertElementAt(caption, IDX_FIELDACCESSOR);

        // The list shows the vector's captions, so a selected index equals the matching IDX
        // constant.
        configElementsUI = new JList(configElements);
        configElementsUI.setSelectionMode(ListSelectionModel.
                                          SINGLE_SELECTION);
        configElementsUI.addListSelectionListener(myListener);

        JScrollPane rightScroll = new JScrollPane(configElementsUI);
        rightScroll.setPreferredSize(new Dimension(200, 60));
        JPanel rightTop = new JPanel(new VerticalLayout());
        JPanel rightTitle = new JPanel(new PlaceLayout());
        caption = LayoutConverterRC.getString("SETTING_ITEM");
        rightTitle.add("-relx 0.0 -rely 0.0 -relwidth 0.3",
                       new JLabel(caption));
        rightTitle.add("-relx 0.3 -rely 0.0 -relwidth 0.4",
                       rightScroll);
        rightTop.add(rightTitle);
        rightTop.add(new JPanel());

        return rightTop;
    }

    JPanel createBottomPanel() {
        JPanel panel = new JPanel(new FlowLayout());
        JButton btn = null;

        String caption = LayoutConverterRC.getString("LOAD"); //$NON-NLS-1$
        btn = new JButton(caption);
        btn.setActionCommand(CMD_LOAD);
        btn.addActionListener(myListener);
        panel.add(btn);

        caption = LayoutConverterRC.getString("SAVE"); //$NON-NLS-1$
        btn = new JButton(caption);
        btn.setActionCommand(CMD_SAVE);
        btn.addActionListener(myListener);
        panel.add(btn);

        return panel;
    }

    void configElementsChanged() {
        // With no selection the index is -1, which matches no case, so the visible card stays.
        switch (configElementsUI.getSelectedIndex()) {
            case IDX_HEADERFOOTER:
                configCard.show(configPanel, CFG_HEADERFOOTER);
                break;
            case IDX_FORM:
                configCard.show(configPanel, CFG_FORM);
                break;
            case IDX_FIELDACCESSOR:
                configCard.show(configPanel, CFG_FIELDACCESSOR);
                break;
        }
    }

    /**
     * Writes the context's configuration as XML declared as version 1.0 and Shift_JIS. Cancelling
     * the dialog, or an exception while writing (its stack trace is printed), returns before the
     * edited flag is cleared.
     */
    public void querySaveConfig() {
        File file = openFileDialog(JFileChooser.SAVE_DIALOG);
        if (file == null) {
            return;
        }

        FileWriter fileWriter = null;
        try {
            //output as xml text
            fileWriter = new FileWriter(file, java.nio.charset.Charset.forName("Shift_JIS"));
            Document doc =
                    context.getConverterConfig().toDocument();
            XMLUtils.printWithFormat(doc, fileWriter, "1.0",
                                     "Shift_JIS");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            // Also runs after the return in the catch block; flush and close failures are ignored.
            try {
                if (fileWriter != null) {
                    fileWriter.flush();
                    fileWriter.close();
                }
            } catch (java.io.IOException e) {
            }
        }
        // Reached only when writing succeeded.
        context.getConverterConfig().setEdited(false);
    }

    void queryLoadConfig() {
        File file = openFileDialog(JFileChooser.OPEN_DIALOG);
        if (file == null) {
            return;
        }

        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            Document doc = XMLUtils.getDocument(fileInputStream);
            Element element = doc.getDocumentElement();
            // The config is parsed into a fresh object and installed only if parse returns
            // normally. On any exception the stack trace is printed and the context keeps its old
            // config.
            ConverterConfig config = new ConverterConfig();
            config.parse(element);
            context.setConverterConfig(config);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (Exception ex) {
            }
        }
        // Runs after both success and failure, so the panels always match whatever config the
        // context holds; a cancelled dialog returns earlier.
        reflectModel();
    }

    File openFileDialog(int type) {
        // The chooser opens in the working directory and shows .xml files through ExtFileFilter.
        String cdir = System.getProperty("user.dir");
        JFileChooser fc = new JFileChooser(cdir);
        fc.setMultiSelectionEnabled(false);
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setDialogType(type);
        //form filter
        ExtFileFilter filter = new ExtFileFilter();
        filter.addExtention(".xml");
        filter.setDescription(LayoutConverterRC.
                              getString("PARAMETER_FILE"));
        fc.setFileFilter(filter);

        // With null button text, JFileChooser keeps the dialog type set above and its default
        // approve button.
        int returnVal = fc.showDialog(this, null);
        // Cancel, closing the dialog and an error all yield null.
        if (returnVal != JFileChooser.APPROVE_OPTION) {
            return null;
        }

        return fc.getSelectedFile();
    }

    /**
     * Listener class
     */
    class MyListener implements ActionListener, ListSelectionListener {
        public void actionPerformed(ActionEvent evt) {
            String cmd = evt.getActionCommand();
            if (CMD_SAVE.equals(cmd)) {
                querySaveConfig();
            } else if (CMD_LOAD.equals(cmd)) {
                queryLoadConfig();
            }
        }

        public void valueChanged(ListSelectionEvent evt) {
            // valueChanged can fire more than once per click, including while the selection is
            // adjusting; showing the same card again does no harm.
            if (evt.getSource() == configElementsUI) {
                configElementsChanged();
            }
        }

    }

    /**
     * Switched by configElementsChanged among the cards added in buildGUI.
     */
    CardLayout configCard;
    JPanel configPanel; //contains each config panel
    JList configElementsUI;
    Vector configElements;

    HeaderFooterConfigPanel headerFooterPanel;
    FormConfigPanel formPanel;
    FieldAccessorConfigPanel fieldAccessorPanel;

    MyListener myListener;
    ConverterContext context;

    static final String CFG_HEADERFOOTER = "HEADERFOOTER";
    static final String CFG_FORM = "FORM";
    static final String CFG_FIELDACCESSOR = "FIELDACCESSOR";

    /**
     * Used both as insert positions in createTopPanel and as list indices, so they must stay 0, 1
     * and 2 in this order.
     */
    static final int IDX_HEADERFOOTER = 0;
    static final int IDX_FORM = 1;
    static final int IDX_FIELDACCESSOR = 2;

    static final String CMD_LOAD = "load";
    static final String CMD_SAVE = "save";

}
