/*
 * Produces, without the Android Gradle plugin, the resource and data binding outputs that
 * compiling and testing the app need. main fixes the order: AARs are unpacked into target/classes
 * and target/aar, and src/main/res is copied to target/res with each data binding layout made
 * plain while a Layout model of it is kept. aapt then links target/res and the AARs' res into R
 * sources and app-res.apk, and only then are the binding, BR, mapper and synthetic sources written
 * from those models, ending with the properties file that points tests at these outputs. The
 * static paths that main sets first are read by every other method, so none of them can run before
 * it. What gets written depends on target/src: a binding or synthetic file appears only once the
 * project classes it names have sources there, so later runs add files as more sources join the
 * build.
 */
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Build step that stands in for the Android Gradle plugin's resource and data binding work:
 * strips data binding layouts, links the app's and the AARs' resources with aapt into R classes
 * and the resource package that Robolectric reads, and writes the binding classes that the tree
 * lacks, BR, the merged mapper and the kotlinx.android.synthetic accessors.
 * Usage: java tools/Generate.java BASEDIR TARGETDIR FRAMEWORK_RES_APK AAR_FILES
 */
public class Generate {
    /**
     * Package of the generated R, BR and binding classes and the android_custom_package in the
     * test config; its dotted form also gives the folders of BR.java and the app's mapper.
     */
    static final String APP = "br.com.torlalin.cleanversion";
    /**
     * Passed to aapt through --extra-packages so that an R class is written for each of them as
     * well, together with every AAR manifest's package not already listed.
     */
    static final String[] MODULE_PACKAGES = {
        "br.com.torlalin.ecommerce.concrete", "br.com.ecommerce.ui", "br.com.torlalin.troubleshooting",
        "org.fenberex.dialmyapp.webview"};
    /**
     * Needed because the parser is namespace aware: getAttributeNS matches android:id by this URI,
     * not by its prefix.
     */
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /**
     * base is the project folder, target the output folder, java the committed sources under
     * src/main/java, and included (target/src) the sources already in the build, which decide
     * which bindings and accessors get written.
     */
    static Path base, target, res, gen, java, included;

    /**
     * args are BASEDIR, TARGETDIR, the framework resource apk handed to aapt -I, and the AAR paths
     * joined by the platform's path separator.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        java = base.resolve("src/main/java");
        included = target.resolve("src");
        res = target.resolve("res");
        gen = target.resolve("generated-sources/app");
        // res and gen are rebuilt from nothing on each run, so a layout or binding that no longer
        // applies leaves nothing behind; target/aar and target/classes are kept across runs.
        deleteTree(res);
        deleteTree(gen);
        Files.createDirectories(gen);
        // Has to come before aapt, which reads the res folders and manifests placed under
        // target/aar.
        unpackAars(args[3]);
        Map<String, Layout> layouts = stripLayouts(base.resolve("src/main/res"), res);
        aapt(args[2]);
        writeBindings(layouts);
        writeSynthetics(layouts);
        // These keys tell the test runtime where the manifest, merged resources, assets and linked
        // resource apk are and which package holds R.
        write(target.resolve("generated-test-resources/com/android/tools/test_config.properties"),
            "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_resources=" + res + "\n"
                + "android_merged_assets=" + base.resolve("src/main/assets") + "\n"
                + "android_resource_apk=" + target.resolve("app-res.apk") + "\n"
                + "android_custom_package=" + APP + "\n");
    }

    // ---- AARs -----------------------------------------------------------------------------

    /** Each AAR's classes (and libs) into the class output, where every compile and test finds them; its res/ and manifest into aar/NAME. */
    static void unpackAars(String files) throws IOException {
        // Each AAR is known by its file name without .aar, which is also the name of its folder
        // under target/aar.
        Path classes = target.resolve("classes");
        List<String> names = new ArrayList<>();
        for (String f : files.split(File.pathSeparator)) {
            names.add(Paths.get(f).getFileName().toString().replace(".aar", ""));
        }
        // Folders under target/aar whose AAR is no longer on the list are deleted, so aapt stops
        // reading their res.
        File[] old = target.resolve("aar").toFile().listFiles();
        for (File dir : old == null ? new File[0] : old) {
            if (!names.contains(dir.getName())) {
                deleteTree(dir.toPath());
            }
        }
        for (String f : files.split(File.pathSeparator)) {
            Path aar = Paths.get(f);
            Path dir = target.resolve("aar").resolve(aar.getFileName().toString().replace(".aar", ""));
            // An existing folder means this AAR was unpacked on an earlier run, so it is skipped;
            // the folder is created after every unpack, even for an AAR with no res or manifest,
            // to serve as that marker.
            if (Files.isDirectory(dir)) {
                continue;
            }
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(aar))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    String n = e.getName();
                    // && binds tighter than ||, so this takes classes.jar or any jar under libs/.
                    // The nested jar is read through a second ZipInputStream over the current
                    // entry, and it is not closed, since closing it would close the outer stream
                    // too.
                    if (n.equals("classes.jar") || n.startsWith("libs/") && n.endsWith(".jar")) {
                        unzip(new ZipInputStream(in), classes);
                    } else if (!e.isDirectory() && (n.startsWith("res/") || n.equals("AndroidManifest.xml"))) {
                        Files.createDirectories(dir.resolve(n).getParent());
                        // Files.copy reads the stream only to the end of the current entry, so the
                        // loop goes on with the next one.
                        Files.copy(in, dir.resolve(n));
                    }
                }
            }
            Files.createDirectories(dir);
        }
    }

    /**
     * A file already present is left as it is, so when two jars hold the same class the first one
     * unpacked keeps it, and classes from earlier runs stay.
     */
    static void unzip(ZipInputStream in, Path to) throws IOException {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            Path out = to.resolve(e.getName());
            if (!e.isDirectory() && !Files.exists(out)) {
                Files.createDirectories(out.getParent());
                Files.copy(in, out);
            }
        }
    }

    // ---- resources ----------------------------------------------------------------------

    /** Copies src/main/res to target/res, turning each data binding layout into a plain one. */
    static Map<String, Layout> stripLayouts(Path from, Path to) throws Exception {
        // Keyed by layout name, the file name without .xml; the TreeMap keeps the order of
        // generated files the same on every run.
        Map<String, Layout> layouts = new TreeMap<>();
        // Without a res folder an empty target/res is still made, so that aapt -S still names a
        // folder.
        if (!Files.isDirectory(from)) {
            Files.createDirectories(to);
            return layouts;
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(from)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            Path out = to.resolve(from.relativize(f).toString());
            Files.createDirectories(out.getParent());
            String dir = f.getParent().getFileName().toString();
            // Every folder starting with layout counts, so layout-land or layout-v21 files are
            // parsed and stripped too, each with a model of its own.
            if (dir.startsWith("layout") && f.toString().endsWith(".xml")) {
                String name = f.getFileName().toString().replace(".xml", "");
                Layout layout = new Layout(name, f);
                String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                if (layout.dataBinding) {
                    text = layout.strip(text);
                }
                Files.write(out, text.getBytes(StandardCharsets.UTF_8));
                // When several folders hold a layout of the same name, the model from the plain
                // layout folder is the one kept; otherwise the first file walked wins. Example:
                // layout-land/main.xml then layout/main.xml leaves the model of layout/main.xml.
                if (!layouts.containsKey(name) || dir.equals("layout")) {
                    layouts.put(name, layout);
                }
            } else {
                Files.copy(f, out);
            }
        }
        return layouts;
    }

    static void aapt(String frameworkRes) throws Exception {
        // -m puts R.java under package folders inside -J. The app's res is the first -S, and aapt
        // gives the first -S directory precedence, so the app's own resources come before every
        // AAR's.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m",
            "--auto-add-overlay", "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
            "-I", frameworkRes, "-S", res.toString()));
        List<String> packages = new ArrayList<>(Arrays.asList(MODULE_PACKAGES));
        File[] aars = target.resolve("aar").toFile().listFiles();
        // Sorting fixes the order of the AARs' -S arguments, and with it which AAR wins a resource
        // clash, whatever order the file system lists them in.
        Arrays.sort(aars == null ? new File[0] : aars);
        for (File aar : aars == null ? new File[0] : aars) {
            File manifest = new File(aar, "AndroidManifest.xml");
            if (!manifest.isFile()) {
                continue;
            }
            // The package is taken from the first package="..." in the manifest; one already in
            // the list is not added twice.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(manifest.toPath()));
            if (m.find() && !packages.contains(m.group(1))) {
                packages.add(m.group(1));
            }
            if (new File(aar, "res").isDirectory()) {
                cmd.add("-S");
                cmd.add(new File(aar, "res").toString());
            }
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // Packages are joined with colons for --extra-packages; -J gets the R sources and -F the
        // linked resource apk.
        cmd.addAll(Arrays.asList("--extra-packages", String.join(":", packages),
            "-J", gen.toString(), "-F", target.resolve("app-res.apk").toString()));
        // inheritIO puts aapt's messages in the build's output; any non-zero exit stops the run
        // with an exception.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
    }

    // ---- layouts ------------------------------------------------------------------------

    static class View {
        String tag;
        String id;
        String field;
        String include;
        final Map<String, String> expressions = new LinkedHashMap<>();
        boolean root;
    }

    static class Layout {
        final String name;
        final boolean dataBinding;
        final boolean merge;
        final Map<String, String> variables = new TreeMap<>();
        final List<View> views = new ArrayList<>();

        Layout(String name, Path file) throws Exception {
            this.name = name;
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document doc = factory.newDocumentBuilder().parse(file.toFile());
            Element top = doc.getDocumentElement();
            // A layout element at the top marks a data binding layout: its data child gives the
            // variables, name to type, and its other element child is the root view, the last one
            // if there are several. Any other file's top element is the root itself.
            dataBinding = top.getTagName().equals("layout");
            Element root = top;
            if (dataBinding) {
                root = null;
                for (Node n = top.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (!(n instanceof Element)) {
                        continue;
                    }
                    Element e = (Element) n;
                    if (e.getTagName().equals("data")) {
                        for (Node v = e.getFirstChild(); v != null; v = v.getNextSibling()) {
                            if (v instanceof Element && ((Element) v).getTagName().equals("variable")) {
                                variables.put(((Element) v).getAttribute("name"), ((Element) v).getAttribute("type"));
                            }
                        }
                    } else {
                        root = e;
                    }
                }
            }
            // A merge root inflates into several views, which changes the tag placement in strip,
            // the slots in bindingImpl and the root type of the generated Impl.
            merge = root.getTagName().equals("merge");
            collect(root, true);
        }

        void collect(Element e, boolean isRoot) {
            View view = new View();
            view.tag = e.getTagName();
            view.root = isRoot;
            // getAttributeNS returns an empty string for an absent attribute, so the id stays
            // null. Example: @+id/user_name gives id user_name and field userName.
            String id = e.getAttributeNS(ANDROID_NS, "id");
            if (id.startsWith("@+id/") || id.startsWith("@id/")) {
                view.id = id.substring(id.indexOf('/') + 1);
                view.field = camel(view.id);
            }
            if (view.tag.equals("include")) {
                // Example: @layout/item_header gives include item_header.
                String l = e.getAttribute("layout");
                view.include = l.substring(l.indexOf('/') + 1);
            }
            for (int i = 0; i < e.getAttributes().getLength(); i++) {
                Node a = e.getAttributes().item(i);
                // Both one-way @{...} and two-way @={...} are kept: the text after the first {
                // without the last character is stored under the attribute's local name. Example:
                // android:text="@{user.name}" gives text mapped to user.name.
                if (a.getNodeValue().startsWith("@{") || a.getNodeValue().startsWith("@={")) {
                    String value = a.getNodeValue();
                    view.expressions.put(a.getLocalName(), value.substring(value.indexOf('{') + 1, value.length() - 1).trim());
                }
            }
            // A merge is no view of its own, so only its children are listed.
            if (!view.tag.equals("merge")) {
                views.add(view);
            }
            for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    // Only children of a root merge are marked as roots; children of any other
                    // element are not.
                    collect((Element) n, isRoot && view.tag.equals("merge"));
                }
            }
        }

        /** The layout as aapt sees it: no layout or data element, no expressions, tag on the root. */
        String strip(String text) {
            // Only called for data binding layouts, so a layout element is there; its attributes,
            // the namespace declarations, are moved onto the root view, as the layout element is
            // removed.
            Matcher layout = Pattern.compile("(?s)<layout\\b([^>]*)>").matcher(text);
            layout.find();
            String namespaces = layout.group(1);
            text = text.substring(0, layout.start()) + text.substring(layout.end());
            text = text.replaceAll("</layout>\\s*$", "\n");
            // Drops an empty data element or one with content, the shortest match each time.
            text = text.replaceAll("(?s)<data\\s*/>|<data>.*?</data>", "");
            // Every attribute whose value is a binding expression goes, with the whitespace before
            // it. Example: the text android:text="@{user.name}" is removed whole.
            text = text.replaceAll("\\s+[\\w:]+=\"@=?\\{[^\"]*\\}\"", "");
            // The data binding runtime reads this tag off the root to find the layout's binding;
            // the generated Impl clears it again on a non-merge root.
            String tag = " android:tag=\"layout/" + name + "_0\"";
            // Skips an optional XML declaration and any comments to reach the first start tag, and
            // inserts the namespaces and tag just after its name. Example: <LinearLayout becomes
            // <LinearLayout xmlns:android="..." android:tag="layout/main_0".
            Matcher root = Pattern.compile("(?s)^\\s*(?:<\\?.*?\\?>\\s*)?(?:<!--.*?-->\\s*)*<[\\w.]+").matcher(text);
            root.find();
            text = text.substring(0, root.end()) + namespaces + (merge ? "" : tag) + text.substring(root.end());
            // A merge root takes only the namespaces; the tag goes after the name of its first
            // child element.
            if (merge) {
                // the first child of a merge root carries the tag
                Matcher child = Pattern.compile("(?s)<merge\\b[^>]*>\\s*(?:<!--.*?-->\\s*)*<[\\w.]+").matcher(text);
                child.find();
                text = text.substring(0, child.end()) + tag + text.substring(child.end());
            }
            return text;
        }

        String className() {
            return pascal(name) + "Binding";
        }

        /** The first view of each id, by field name, as data binding keeps them. */
        List<View> fields() {
            // A TreeMap by field name, so the fields come in alphabetical order, and putIfAbsent
            // keeps the first view in document order for an id used twice. Example: ids title,
            // title, ok give ok, then the first title.
            Map<String, View> first = new TreeMap<>();
            for (View v : views) {
                if (v.id != null) {
                    first.putIfAbsent(v.field, v);
                }
            }
            return new ArrayList<>(first.values());
        }
    }

    // ---- data binding -------------------------------------------------------------------

    static final Path BINDING_DIR = Paths.get("br/com/torlalin/cleanversion/databinding");

    static void writeBindings(Map<String, Layout> layouts) throws Exception {
        Path out = gen.resolve(BINDING_DIR);
        Files.createDirectories(out);
        for (Layout layout : layouts.values()) {
            // Layouts without a layout element get no binding, and data binding layouts wait until
            // available says their classes are in the build.
            if (!layout.dataBinding || !available(layout, layouts)) {
                continue;
            }
            Path committed = java.resolve(BINDING_DIR).resolve(layout.className() + ".java");
            Path committedImpl = java.resolve(BINDING_DIR).resolve(layout.className() + "Impl.java");
            // The constructor parameters come from the committed binding if there is one, else
            // from the committed Impl's super call, else from the layout's fields, so that a
            // generated half always matches a committed one.
            List<String[]> params = Files.exists(committed) ? committedParams(committed)
                : Files.exists(committedImpl) ? implParams(committedImpl, layout) : null;
            if (params == null) {
                params = new ArrayList<>();
                for (View v : layout.fields()) {
                    params.add(new String[] {type(v, layouts), v.field});
                }
            }
            // Only the halves without a committed file are written.
            if (!Files.exists(committed)) {
                write(out.resolve(layout.className() + ".java"), binding(layout, params));
            }
            if (!Files.exists(committedImpl)) {
                write(out.resolve(layout.className() + "Impl.java"), bindingImpl(layout, params, layouts));
            }
        }
        // BR is built from the committed mapper's keys; if that file is absent the read throws and
        // the run stops.
        write(gen.resolve(APP.replace('.', '/')).resolve("BR.java"), br());
        write(gen.resolve("androidx/databinding/DataBindingComponent.java"),
            "package androidx.databinding;\n\npublic interface DataBindingComponent {\n}\n");
        // the app's mapper joins once it is in the build
        boolean mapper = Files.exists(included.resolve(APP.replace('.', '/')).resolve("DataBinderMapperImpl.java"));
        write(gen.resolve("androidx/databinding/DataBinderMapperImpl.java"),
            "package androidx.databinding;\n\npublic class DataBinderMapperImpl extends MergedDataBinderMapper {\n"
                + "  DataBinderMapperImpl() {\n" + (mapper ? "    addMapper(new " + APP + ".DataBinderMapperImpl());\n" : "")
                + "  }\n}\n");
    }

    /**
     * Whether the project classes that a layout's binding names (variable types, views, included
     * bindings) are in the build yet: a binding is written once they are.
     */
    static boolean available(Layout l, Map<String, Layout> layouts) throws IOException {
        // A committed half counts only once its source is in target/src.
        Path committed = java.resolve(BINDING_DIR).resolve(l.className() + ".java");
        Path committedImpl = java.resolve(BINDING_DIR).resolve(l.className() + "Impl.java");
        for (Path p : Arrays.asList(committed, committedImpl)) {
            if (Files.exists(p) && !Files.exists(included.resolve(BINDING_DIR).resolve(p.getFileName()))) {
                return false;
            }
        }
        // Variable types and view tags are checked, and an included data binding layout must be
        // available itself; only names starting with br.com. are looked up, others are taken as
        // library classes.
        List<String> types = new ArrayList<>(l.variables.values());
        for (View v : l.views) {
            Layout inc = v.include == null ? null : layouts.get(v.include);
            if (inc != null && inc.dataBinding && !available(inc, layouts)) {
                return false;
            }
            types.add(v.tag);
        }
        for (String t : types) {
            if (t.startsWith("br.com.") && !declared(t)) {
                return false;
            }
        }
        return true;
    }

    /** A project class is declared in the build when its outer class has a source in target/src. */
    static boolean declared(String type) throws IOException {
        // Each split point is tried from the right, the part after it being an outer class name.
        // Example: br.com.a.Outer.Inner tries Inner in br/com/a/Outer, then Outer in br/com/a,
        // where Outer.java or Outer.kt ends the search. A Kotlin file of another name that
        // declares the class also counts.
        String[] parts = type.split("\\.");
        for (int i = parts.length - 1; i > 0; i--) {
            Path dir = included.resolve(String.join("/", Arrays.copyOf(parts, i)));
            String outer = parts[i];
            if (Files.exists(dir.resolve(outer + ".java")) || Files.exists(dir.resolve(outer + ".kt"))) {
                return true;
            }
            if (Files.isDirectory(dir)) {
                try (Stream<Path> s = Files.list(dir)) {
                    for (Path f : s.filter(p -> p.toString().endsWith(".kt")).collect(Collectors.toList())) {
                        if (Pattern.compile("(class|interface|object) " + outer + "\\b").matcher(read(f)).find()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /** Parameters of a committed binding's constructor after the three fixed ones: {type as imported, name}. */
    static List<String[]> committedParams(Path file) throws IOException {
        // Each parameter is split at its last space into type and name; the type is resolved
        // through an import ending in that simple name, else kept as written. Example: TextView
        // title with import android.widget.TextView gives {android.widget.TextView, title}. No
        // matching constructor gives an empty list.
        String text = read(file);
        Matcher m = Pattern.compile("(?s)protected \\w+Binding\\(Object _bindingComponent, View _root,\\s*int _localFieldCount(.*?)\\)\\s*\\{").matcher(text);
        List<String[]> params = new ArrayList<>();
        if (m.find()) {
            for (String p : m.group(1).split(",")) {
                p = p.trim();
                if (!p.isEmpty()) {
                    int space = p.lastIndexOf(' ');
                    String type = p.substring(0, space).trim();
                    Matcher imported = Pattern.compile("import ([\\w.]+\\." + Pattern.quote(type) + ");").matcher(text);
                    params.add(new String[] {imported.find() ? imported.group(1) : type, p.substring(space + 1)});
                }
            }
        }
        return params;
    }

    /**
     * For a committed Impl without its binding: the views its super call passes, in order. A view
     * missing from sViewsWithIds (the root, one with an expression, an include) is named by the
     * layout's field at the same place, as both follow the field names' order.
     */
    static List<String[]> implParams(Path file, Layout layout) throws IOException {
        // sViewsWithIds lines give slot number to id, then each (Type) bindings[n] argument of the
        // super call becomes one parameter. Example: (android.widget.TextView) bindings[2] with
        // put(R.id.user_name, 2) gives {android.widget.TextView, userName}.
        String text = read(file);
        Map<String, String> ids = new TreeMap<>();
        Matcher m = Pattern.compile("sViewsWithIds\\.put\\(R\\.id\\.(\\w+), (\\d+)\\)").matcher(text);
        while (m.find()) {
            ids.put(m.group(2), m.group(1));
        }
        Matcher call = Pattern.compile("(?s)super\\(bindingComponent, root, \\d+(.*?)\\);").matcher(text);
        call.find();
        List<String[]> params = new ArrayList<>();
        Matcher arg = Pattern.compile("\\(([\\w.]+)\\) bindings\\[(\\d+)\\]").matcher(call.group(1));
        while (arg.find()) {
            String id = ids.get(arg.group(2));
            params.add(new String[] {arg.group(1), id != null ? camel(id) : layout.fields().get(params.size()).field});
        }
        return params;
    }

    /**
     * An include is typed by the included layout's binding class only when that layout is a data
     * binding one; otherwise it is a plain View.
     */
    static String type(View v, Map<String, Layout> layouts) {
        if (v.include != null) {
            Layout inc = layouts.get(v.include);
            return inc != null && inc.dataBinding ? inc.className() : "android.view.View";
        }
        return viewClass(v.tag);
    }

    /**
     * Examples: com.x.MyView stays as it is, TextView gives android.widget.TextView, WebView gives
     * android.webkit.WebView, fragment gives android.view.View.
     */
    static String viewClass(String tag) {
        if (tag.contains(".")) {
            return tag;
        }
        switch (tag) {
            case "View": case "ViewStub": case "SurfaceView": case "TextureView":
                return "android.view." + tag;
            case "WebView":
                return "android.webkit.WebView";
            case "include": case "fragment":
                return "android.view.View";
            default:
                return "android.widget." + tag;
        }
    }

    static String binding(Layout l, List<String[]> params) {
        String cls = l.className();
        StringBuilder s = new StringBuilder();
        s.append("package br.com.torlalin.cleanversion.databinding;\n\n")
            .append("import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n\n")
            .append("import androidx.annotation.NonNull;\nimport androidx.annotation.Nullable;\n")
            .append("import androidx.databinding.Bindable;\nimport androidx.databinding.DataBindingUtil;\n")
            .append("import androidx.databinding.ViewDataBinding;\n\nimport br.com.torlalin.cleanversion.R;\n\n")
            .append("public abstract class ").append(cls).append(" extends ViewDataBinding {\n");
        for (String[] p : params) {
            s.append("  @NonNull\n  public final ").append(p[0]).append(' ').append(p[1]).append(";\n\n");
        }
        for (Map.Entry<String, String> v : l.variables.entrySet()) {
            s.append("  @Bindable\n  protected ").append(v.getValue()).append(" m").append(pascal(v.getKey())).append(";\n\n");
        }
        s.append("  protected ").append(cls).append("(Object _bindingComponent, View _root, int _localFieldCount");
        for (String[] p : params) {
            s.append(",\n      ").append(p[0]).append(' ').append(p[1]);
        }
        s.append(") {\n    super(_bindingComponent, _root, _localFieldCount);\n");
        for (String[] p : params) {
            s.append("    this.").append(p[1]).append(" = ").append(p[1]).append(";\n");
        }
        s.append("  }\n");
        for (Map.Entry<String, String> v : l.variables.entrySet()) {
            String n = pascal(v.getKey());
            s.append("\n  public abstract void set").append(n).append("(@Nullable ").append(v.getValue()).append(' ')
                .append(v.getKey()).append(");\n\n  @Nullable\n  public ").append(v.getValue()).append(" get").append(n)
                .append("() {\n    return m").append(n).append(";\n  }\n");
        }
        String layout = "R.layout." + l.name;
        s.append("\n  @NonNull\n  public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater,\n")
            .append("      @Nullable ViewGroup root, boolean attachToRoot) {\n")
            .append("    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());\n  }\n\n")
            .append("  @Deprecated\n  @NonNull\n  public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater,\n")
            .append("      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {\n")
            .append("    return ViewDataBinding.<").append(cls).append(">inflateInternal(inflater, ").append(layout)
            .append(", root, attachToRoot, component);\n  }\n\n")
            .append("  @NonNull\n  public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater) {\n")
            .append("    return inflate(inflater, DataBindingUtil.getDefaultComponent());\n  }\n\n")
            .append("  @Deprecated\n  @NonNull\n  public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater,\n")
            .append("      @Nullable Object component) {\n")
            .append("    return ViewDataBinding.<").append(cls).append(">inflateInternal(inflater, ").append(layout)
            .append(", null, false, component);\n  }\n\n")
            .append("  public static ").append(cls).append(" bind(@NonNull View view) {\n")
            .append("    return bind(view, DataBindingUtil.getDefaultComponent());\n  }\n\n")
            .append("  @Deprecated\n  public static ").append(cls).append(" bind(@NonNull View view, @Nullable Object component) {\n")
            .append("    return (").append(cls).append(")bind(component, view, ").append(layout).append(");\n  }\n}\n");
        return s.toString();
    }

    static String bindingImpl(Layout l, List<String[]> params, Map<String, Layout> layouts) {
        String cls = l.className() + "Impl";
        // Slot 0 is the root; each other first view of an id gets the next slot in document order,
        // and slot ends as the count handed to mapBindings. Example: root container with children
        // title and ok gives 0, 1, 2 and a count of 3; a merge with children a and b gives a 0 and
        // b 1.
        Map<String, View> byField = new LinkedHashMap<>();
        Map<String, Integer> slots = new LinkedHashMap<>();
        int slot = 1;
        for (View v : l.views) {
            if (v.id == null || byField.containsKey(v.field)) {
                continue;
            }
            byField.put(v.field, v);
            // a merge's first child carries the layout tag, so mapBindings puts it in slot 0
            slots.put(v.id, v.root && (!l.merge || v == l.views.get(0)) ? 0 : slot++);
        }
        StringBuilder s = new StringBuilder();
        s.append("package br.com.torlalin.cleanversion.databinding;\n\n")
            .append("import android.util.SparseIntArray;\nimport android.view.View;\n\n")
            .append("import androidx.annotation.NonNull;\nimport androidx.annotation.Nullable;\n")
            .append("import androidx.databinding.DataBindingComponent;\nimport androidx.databinding.ViewDataBinding;\n\n")
            .append("import br.com.torlalin.cleanversion.BR;\nimport br.com.torlalin.cleanversion.R;\n\n")
            .append("public class ").append(cls).append(" extends ").append(l.className()).append(" {\n\n")
            .append("    @Nullable\n    private static final ViewDataBinding.IncludedLayouts sIncludes = null;\n")
            .append("    @Nullable\n    private static final SparseIntArray sViewsWithIds;\n    static {\n")
            .append("        sViewsWithIds = new SparseIntArray();\n");
        // Slot 0 is left out, as the root is found by its layout tag.
        for (Map.Entry<String, Integer> e : slots.entrySet()) {
            if (e.getValue() > 0) {
                s.append("        sViewsWithIds.put(R.id.").append(e.getKey()).append(", ").append(e.getValue()).append(");\n");
            }
        }
        s.append("    }\n\n");
        // A merge layout binds several root views, so the Impl takes View[] and hands the first
        // one to super.
        String rootType = l.merge ? "View[]" : "View";
        s.append("    public ").append(cls).append("(@Nullable DataBindingComponent bindingComponent, @NonNull ")
            .append(rootType).append(" root) {\n        this(bindingComponent, root, mapBindings(bindingComponent, root, ")
            .append(slot).append(", sIncludes, sViewsWithIds));\n    }\n\n")
            .append("    private ").append(cls).append("(DataBindingComponent bindingComponent, ").append(rootType)
            .append(" root, Object[] bindings) {\n        super(bindingComponent, ").append(l.merge ? "root[0]" : "root")
            .append(", 0");
        // The parameter order sets the super arguments, which must match the abstract constructor.
        // A field without a view of that id stops the run; an included data binding layout is
        // bound from its root view, or null when absent.
        for (String[] p : params) {
            View v = byField.get(p[1]);
            if (v == null) {
                throw new IllegalStateException(l.name + " has no view for " + p[1]);
            }
            String b = "bindings[" + slots.get(v.id) + "]";
            Layout inc = v.include == null ? null : layouts.get(v.include);
            if (inc != null && inc.dataBinding) {
                s.append("\n            , ").append(b).append(" == null ? null : ").append(inc.className())
                    .append(".bind((View) ").append(b).append(")");
            } else {
                s.append("\n            , (").append(p[0]).append(") ").append(b);
            }
        }
        s.append(");\n");
        // A plain root loses the layout tag written by strip before setRootTag; a merge root does
        // not.
        if (l.merge) {
            s.append("        setRootTag(root);\n");
        } else {
            s.append("        ((View) bindings[0]).setTag(null);\n        setRootTag(root);\n");
        }
        // One dirty bit covers the whole layout: any setter or invalidateAll marks it and asks for
        // a rebind, and executeBindings then runs every expression again.
        s.append("        invalidateAll();\n    }\n\n")
            .append("    @Override\n    public void invalidateAll() {\n        synchronized(this) {\n")
            .append("            mDirtyFlags = 0x1L;\n        }\n        requestRebind();\n    }\n\n")
            .append("    @Override\n    public boolean hasPendingBindings() {\n        synchronized(this) {\n")
            .append("            return mDirtyFlags != 0;\n        }\n    }\n\n");
        // Only variables named in the committed mapper's BR keys are handled in setVariable;
        // others give false, as BR has no id for them.
        TreeSet<String> br = brNames();
        s.append("    @Override\n    public boolean setVariable(int variableId, @Nullable Object variable) {\n");
        for (Map.Entry<String, String> v : l.variables.entrySet()) {
            if (br.contains(v.getKey())) {
                s.append("        if (BR.").append(v.getKey()).append(" == variableId) {\n            set")
                    .append(pascal(v.getKey())).append("((").append(v.getValue()).append(") variable);\n")
                    .append("            return true;\n        }\n");
            }
        }
        s.append("        return false;\n    }\n");
        for (Map.Entry<String, String> v : l.variables.entrySet()) {
            String n = pascal(v.getKey());
            s.append("\n    public void set").append(n).append("(@Nullable ").append(v.getValue()).append(' ')
                .append(v.getKey()).append(") {\n        this.m").append(n).append(" = ").append(v.getKey())
                .append(";\n        synchronized(this) {\n            mDirtyFlags |= 0x1L;\n        }\n");
            // notifyPropertyChanged is written only for names that BR declares, so that the
            // reference compiles.
            if (br.contains(v.getKey())) {
                s.append("        notifyPropertyChanged(BR.").append(v.getKey()).append(");\n");
            }
            s.append("        super.requestRebind();\n    }\n");
        }
        // onFieldChange always gives false, so a change inside a variable's object shows only
        // after a setter or invalidateAll.
        s.append("\n    @Override\n    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {\n")
            .append("        return false;\n    }\n\n    @Override\n    protected void executeBindings() {\n")
            .append("        synchronized(this) {\n            mDirtyFlags = 0;\n        }\n");
        // Each variable is copied to a local of its own name, so expression text written against
        // variable names compiles as it stands.
        for (Map.Entry<String, String> v : l.variables.entrySet()) {
            s.append("        final ").append(v.getValue()).append(' ').append(v.getKey()).append(" = m")
                .append(pascal(v.getKey())).append(";\n");
        }
        for (View v : l.views) {
            for (Map.Entry<String, String> e : v.expressions.entrySet()) {
                // An expression needs a field to call, so a view with one but no id stops the run.
                if (v.field == null) {
                    throw new IllegalStateException(l.name + ": a view with an expression needs an id");
                }
                s.append("        ").append(expression(l, v.field, e.getKey(), e.getValue())).append('\n');
            }
        }
        s.append("    }\n\n    private long mDirtyFlags = 0xffffffffffffffffL;\n}\n");
        return s.toString();
    }

    /** One binding expression as a statement: listeners from method references or lambdas, else a setter. */
    static String expression(Layout l, String field, String attribute, String expr) {
        // The guard uses the first variable in alphabetical order whose name is a whole word in
        // the expression. Examples: onClick handler::onSave gives setOnClickListener(handler ==
        // null ? null : (v -> handler.onSave(v))); () -> vm.retry() gives v -> vm.retry(); text
        // user.name gives if (user != null) this.title.setText(user.name).
        Matcher ref = Pattern.compile("(\\w+)::(\\w+)").matcher(expr);
        Matcher lambda = Pattern.compile("(?s)\\(\\s*(\\w*)\\s*\\)\\s*->\\s*(.*)").matcher(expr);
        String variable = null;
        for (String v : l.variables.keySet()) {
            if (Pattern.compile("\\b" + v + "\\b").matcher(expr).find()) {
                variable = v;
                break;
            }
        }
        String guard = variable == null ? "" : variable + " == null ? null : ";
        if (attribute.equals("onClick")) {
            String body;
            if (ref.matches()) {
                body = "v -> " + ref.group(1) + "." + ref.group(2) + "(v)";
            } else if (lambda.matches()) {
                body = (lambda.group(1).isEmpty() ? "v" : lambda.group(1)) + " -> " + lambda.group(2);
            } else {
                throw new IllegalStateException(l.name + ": unsupported listener " + expr);
            }
            return "this." + field + ".setOnClickListener(" + guard + "(" + body + "));";
        }
        // The expression text is copied into Java as it is, so it must already be valid Java; the
        // setter name is the attribute in Pascal form, as in visibility to setVisibility.
        String statement = "this." + field + ".set" + pascal(attribute) + "(" + expr + ");";
        return variable == null ? statement : "if (" + variable + " != null) " + statement;
    }

    /** BR ids, as the committed mapper's InnerBrLookup numbers them. */
    static String br() throws IOException {
        // Each sKeys.put(N, "name") becomes a constant with the same number, so BR ids agree with
        // the committed mapper. Example: sKeys.put(3, "user") gives user = 3.
        Matcher m = Pattern.compile("sKeys\\.put\\((\\d+), \"(\\w+)\"\\)").matcher(read(mapper()));
        StringBuilder s = new StringBuilder("package " + APP + ";\n\npublic class BR {\n");
        while (m.find()) {
            s.append("  public static final int ").append(m.group(2)).append(" = ").append(m.group(1)).append(";\n");
        }
        return s.append("}\n").toString();
    }

    /**
     * Reads the same keys as br; the IOException is wrapped because bindingImpl declares no
     * checked exception.
     */
    static TreeSet<String> brNames() {
        TreeSet<String> names = new TreeSet<>();
        try {
            Matcher m = Pattern.compile("sKeys\\.put\\((\\d+), \"(\\w+)\"\\)").matcher(read(mapper()));
            while (m.find()) {
                names.add(m.group(2));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return names;
    }

    static Path mapper() {
        return java.resolve(APP.replace('.', '/')).resolve("DataBinderMapperImpl.java");
    }

    // ---- kotlinx.android.synthetic --------------------------------------------------------

    static void writeSynthetics(Map<String, Layout> layouts) throws IOException {
        // accessors for the imports of the sources in the build
        TreeSet<String> imports = new TreeSet<>();
        // Only Kotlin files in target/src are scanned. Examples: import
        // ...synthetic.main.activity_main.* gives activity_main, and ...main.item_row.view.title
        // gives item_row.view.
        try (Stream<Path> s = Files.walk(included)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".kt")).collect(Collectors.toList())) {
                Matcher m = Pattern.compile("import kotlinx\\.android\\.synthetic\\.main\\.([\\w.]+?)\\.(?:\\*|\\w+)\\s").matcher(read(f));
                while (m.find()) {
                    imports.add(m.group(1));
                }
            }
        }
        for (String pkg : imports) {
            // A .view package gets extensions on View; any other on Activity and on Fragment
            // through requireView. The five characters of .view are cut to find the layout.
            boolean viewPkg = pkg.endsWith(".view");
            String name = viewPkg ? pkg.substring(0, pkg.length() - 5) : pkg;
            Layout layout = layouts.get(name);
            // No layout of that name, or a layout not yet available, gives no file.
            if (layout == null || !available(layout, layouts)) {
                continue;
            }
            StringBuilder s = new StringBuilder("package kotlinx.android.synthetic.main." + pkg + "\n\n"
                + "import br.com.torlalin.cleanversion.R\n\n");
            TreeSet<String> done = new TreeSet<>();
            for (View v : layout.views) {
                // Each id gets one accessor, from its first view.
                if (v.id == null || !done.add(v.id)) {
                    continue;
                }
                // An empty layout map types every include as android.view.View here; each accessor
                // uses !!, so a view absent at run time throws when read.
                String type = type(v, new TreeMap<>());
                if (viewPkg) {
                    s.append("val android.view.View.").append(v.id).append(": ").append(type)
                        .append(" get() = findViewById<").append(type).append(">(R.id.").append(v.id).append(")!!\n");
                } else {
                    s.append("val android.app.Activity.").append(v.id).append(": ").append(type)
                        .append(" get() = findViewById<").append(type).append(">(R.id.").append(v.id).append(")!!\n")
                        .append("val androidx.fragment.app.Fragment.").append(v.id).append(": ").append(type)
                        .append(" get() = requireView().findViewById<").append(type).append(">(R.id.").append(v.id).append(")!!\n");
                }
            }
            // Example: package item_row.view gives
            // kotlinx/android/synthetic/main/item_row/view/ItemRow.kt.
            write(gen.resolve("kotlinx/android/synthetic/main/" + pkg.replace('.', '/') + "/" + pascal(name) + ".kt"), s.toString());
        }
    }

    // ---- helpers ----------------------------------------------------------------------

    static String camel(String id) {
        // Example: user_name gives UserName and then userName.
        String p = pascal(id);
        return Character.toLowerCase(p.charAt(0)) + p.substring(1);
    }

    /**
     * Underscores are dropped and the next character is made upper case; the others stay as they
     * are. Example: item_row gives ItemRow, activityMain gives ActivityMain.
     */
    static String pascal(String s) {
        StringBuilder b = new StringBuilder();
        boolean up = true;
        for (char c : s.toCharArray()) {
            if (c == '_') {
                up = true;
            } else {
                b.append(up ? Character.toUpperCase(c) : c);
                up = false;
            }
        }
        return b.toString();
    }

    static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    static void write(Path p, String text) throws IOException {
        // Parent folders are made first, and an existing file is overwritten.
        Files.createDirectories(p.getParent());
        Files.write(p, text.getBytes(StandardCharsets.UTF_8));
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) {
            return;
        }
        try (Stream<Path> s = Files.walk(p)) {
            // Sorting by path depth, deepest first, deletes every file and folder before the
            // folder that holds it. Example: a/b/c.txt, then a/b, then a.
            for (Path f : s.sorted((a, b) -> b.getNameCount() - a.getNameCount()).collect(Collectors.toList())) {
                Files.delete(f);
            }
        }
    }
}
