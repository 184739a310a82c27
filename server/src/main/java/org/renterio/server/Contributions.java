/*
 * Reads properties files from /contributions on the class path and fills each runtime service that
 * the server's startup hands in, one method per service. Most files group their keys as
 * name.attribute: names() collects the names, which come back sorted, and list() splits
 * comma-separated values. Directory entries come from a comma-separated data file with a header
 * row. The first documents are created in sorted path order and saved once.
 */
package org.renterio.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

import org.renterio.ecm.core.api.ClientException;
import org.renterio.ecm.core.api.CoreSession;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.adapter.DocumentAdapterFactory;
import org.renterio.ecm.core.api.adapter.DocumentAdapterService;
import org.renterio.ecm.core.event.EventListener;
import org.renterio.ecm.core.event.EventService;
import org.renterio.ecm.core.lifecycle.LifeCycle;
import org.renterio.ecm.core.lifecycle.LifeCycleService;
import org.renterio.ecm.core.schema.DocumentType;
import org.renterio.ecm.core.schema.SchemaManagerImpl;
import org.renterio.ecm.core.schema.types.Schema;
import org.renterio.ecm.core.search.api.client.querymodel.QueryModelService;
import org.renterio.ecm.core.search.api.client.querymodel.descriptor.QueryModelDescriptor;
import org.renterio.ecm.directory.Session;
import org.renterio.ecm.directory.memory.MemoryDirectoryService;

/**
 * Registers the server's contributions, read from the files of /contributions: schemas, document
 * types, lifecycles, query models, event listeners, document adapters, directories and the first
 * documents.
 */
public final class Contributions {

    private Contributions() {
    }

    static Properties load(String name) throws IOException {
        Properties properties = new Properties();
        // Read as UTF-8 rather than the ISO-8859-1 of Properties.load(InputStream); a missing file
        // makes the reader constructor throw NullPointerException.
        try (InputStream in = Contributions.class.getResourceAsStream("/contributions/" + name)) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        return properties;
    }

    /**
     * The comma-separated items of a value, trimmed; none for a missing value.
     */
    static List<String> list(String value) {
        // For " a, ,b " this gives [a, b]; blank items are dropped.
        List<String> items = new ArrayList<String>();
        for (String item : (value == null ? "" : value).split(",")) {
            if (item.trim().length() > 0) {
                items.add(item.trim());
            }
        }
        return items;
    }

    /**
     * The names before the first dot of the keys.
     */
    static TreeSet<String> names(Properties properties) {
        // Keys "user.prefix" and "user.fields" give the one name "user". The set is sorted and has
        // no duplicates, so registration follows alphabetical order. A key without a dot throws
        // StringIndexOutOfBoundsException.
        TreeSet<String> names = new TreeSet<String>();
        for (String key : properties.stringPropertyNames()) {
            names.add(key.substring(0, key.indexOf('.')));
        }
        return names;
    }

    static void registerSchemas(SchemaManagerImpl manager) throws IOException {
        Properties schemas = load("schemas.properties");
        for (String name : names(schemas)) {
            Schema schema = new Schema(name, schemas.getProperty(name + ".prefix"));
            for (String field : list(schemas.getProperty(name + ".fields"))) {
                // Each item is "field:type", for example "title:string"; an item without a colon
                // throws ArrayIndexOutOfBoundsException.
                String[] nameAndType = field.split(":");
                schema.addField(nameAndType[0].trim(), nameAndType[1].trim());
            }
            manager.registerSchema(schema);
        }
        // Types are registered only after every schema; a missing lifecycle key passes null.
        Properties types = load("types.properties");
        for (String name : names(types)) {
            manager.registerDocumentType(new DocumentType(name, list(types.getProperty(name + ".schemas")),
                    list(types.getProperty(name + ".facets")), types.getProperty(name + ".lifecycle")));
        }
    }

    static void registerLifeCycles(LifeCycleService service) throws IOException {
        Properties lifeCycles = load("lifecycles.properties");
        for (String name : names(lifeCycles)) {
            LifeCycle lifeCycle = new LifeCycle(name, lifeCycles.getProperty(name + ".initial"));
            // A key "doc.transition.approve" with value "draft review > approved" adds transition
            // approve from draft or review to approved; the from-states are split on whitespace.
            String prefix = name + ".transition.";
            for (String key : lifeCycles.stringPropertyNames()) {
                if (key.startsWith(prefix)) {
                    String[] fromAndTo = lifeCycles.getProperty(key).split(">");
                    lifeCycle.addTransition(key.substring(prefix.length()),
                            new HashSet<String>(Arrays.asList(fromAndTo[0].trim().split("\\s+"))), fromAndTo[1].trim());
                }
            }
            service.registerLifeCycle(lifeCycle);
        }
    }

    static void registerQueryModels(QueryModelService service) throws IOException {
        Properties models = load("querymodels.properties");
        // Every key is a query model name, and its value is handed over unparsed.
        for (String name : models.stringPropertyNames()) {
            service.registerQueryModel(new QueryModelDescriptor(name, models.getProperty(name)));
        }
    }

    static void registerListeners(EventService service) throws Exception {
        Properties listeners = load("listeners.properties");
        for (String event : listeners.stringPropertyNames()) {
            // Each key is an event name whose value lists listener classes, each built with its
            // no-argument constructor; a class that fails to load or build aborts with that
            // exception.
            for (String className : list(listeners.getProperty(event))) {
                service.addEventListener(event,
                        (EventListener) Class.forName(className).getDeclaredConstructor().newInstance());
            }
        }
    }

    static void registerAdapters(DocumentAdapterService service) throws Exception {
        Properties adapters = load("adapters.properties");
        // The key is the adapted interface's class name and the value is the factory class, built
        // with its no-argument constructor.
        for (String itf : adapters.stringPropertyNames()) {
            service.registerFactory(Class.forName(itf), (DocumentAdapterFactory) Class
                    .forName(adapters.getProperty(itf)).getDeclaredConstructor().newInstance());
        }
    }

    static void registerDirectories(MemoryDirectoryService service) throws Exception {
        Properties directories = load("directories.properties");
        for (String name : names(directories)) {
            service.registerDirectory(name, directories.getProperty(name + ".schema"),
                    directories.getProperty(name + ".idField"));
            // The directory is registered first, then filled through a session that is committed
            // once after all rows.
            Session session = service.open(name);
            try (BufferedReader in = new BufferedReader(new InputStreamReader(Contributions.class.getResourceAsStream(
                    "/contributions/" + directories.getProperty(name + ".data")), StandardCharsets.UTF_8))) {
                // The first line names the fields, and value i of each later line goes under
                // header i, trimmed, as a string. With header "id,label", line "u1,First" gives
                // {id=u1, label=First}. Values beyond the header are dropped, and because split
                // drops trailing empty strings, "u1," gives only id.
                String[] header = in.readLine().split(",");
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    String[] values = line.split(",");
                    Map<String, Object> entry = new HashMap<String, Object>();
                    for (int i = 0; i < header.length && i < values.length; i++) {
                        entry.put(header[i].trim(), values[i].trim());
                    }
                    session.createEntry(entry);
                }
            }
            session.commit();
            session.close();
        }
    }

    static void createContent(CoreSession session) throws IOException, ClientException {
        Properties content = load("content.properties");
        for (String path : new TreeSet<String>(content.stringPropertyNames())) {
            // For "/workspaces/docs" the parent is "/workspaces/" and the name "docs", with the
            // key's value as third argument. Sorted order puts every path before the longer paths
            // it prefixes.
            int slash = path.lastIndexOf('/');
            session.createDocument(new DocumentModel(path.substring(0, slash + 1), path.substring(slash + 1),
                    content.getProperty(path)));
        }
        session.save();
    }
}
