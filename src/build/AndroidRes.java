/*
 * Turns the project's AAR dependencies into inputs that the classic aapt and the Java compiler can
 * use, then runs aapt once. main parses the key=value options and hashes them together with the
 * input files. It stops early when stamp files beside every output already hold that digest.
 * Otherwise it reads the framework apk's resource names into fw and unpacks each AAR, copying its
 * classes and its rewritten resources under work. It then builds one aapt command from the
 * collected res dirs, asset dirs and R packages. fw and renamedAttrs are shared static state:
 * loadFramework must fill fw before any copyRes, and copyRes fills renamedAttrs, which main reads
 * after the AAR loop.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.*;
import javax.xml.transform.stream.*;
import org.w3c.dom.*;

/**
 * Build helper run by Maven (exec-maven-plugin, JDK single-file launch). No Android SDK needed.
 *  1. unpacks every AAR copied by maven-dependency-plugin (main + test scope),
 *  2. extracts classes.jar (+ libs/*.jar) of main AARs into target/classes, of test-only AARs into target/test-classes,
 *  3. copies each AAR's res/ into target/aar/res/NN-name/, rewriting aapt2-only syntax for Debian's aapt (v1),
 *  4. runs aapt: R.java for the app package + every AAR package that has resources + the packages named in
 *     extra= (the program's own modules), and the resource apk.
 * Usage: java AndroidRes.java key=value ...  (see main)
 */
public class AndroidRes {
  /**
   * Options from the command line, read through main and its helpers; a key given twice keeps its
   * last value.
   */
  static Map<String, String> opt = new HashMap<>();
  /**
   * Highest -vN qualifier that copyRes copies; set from maxApi= (29 when absent) before any AAR is
   * processed.
   */
  static int maxApi;

  public static void main(String[] args) throws Exception {
    // Each argument splits at its first '=', so a value may itself contain '='; an argument
    // without '=' makes substring throw.
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    Path aarMain = Paths.get(opt.get("aarMain")), aarTest = Paths.get(opt.get("aarTest"));
    Path work = Paths.get(opt.get("work"));
    Path classes = Paths.get(opt.get("classes")), testClasses = Paths.get(opt.get("testClasses"));
    maxApi = Integer.parseInt(opt.getOrDefault("maxApi", "29"));
    Path gen = Paths.get(opt.get("gen"));
    // up-to-date check: same inputs and all outputs still there -> nothing to do
    String stamp = stamp(args, aarMain, aarTest, Paths.get(opt.get("res")), Paths.get(opt.get("manifest")),
        Paths.get(opt.getOrDefault("assets", "-")), Paths.get(opt.get("framework")), Paths.get(opt.getOrDefault("tool", "-")));
    // One stamp per output: classes, test classes, generated sources and apk. The run counts as up
    // to date only if all four exist and hold this digest, so losing any one output forces a full
    // run.
    Path[] stamps = {classes.resolve(".aar-stamp"), testClasses.resolve(".aar-stamp"), gen.resolve(".aar-stamp"), Paths.get(opt.get("apk") + ".stamp")};
    boolean upToDate = true;
    for (Path st : stamps) upToDate &= Files.exists(st) && Files.readString(st).equals(stamp);
    if (upToDate) { System.out.println("[android-res] up to date"); return; }
    // Stamps go before any work, so a run that fails midway leaves none and the next run starts
    // over.
    for (Path st : stamps) Files.deleteIfExists(st);
    // fw must be filled before copyRes, whose rewrites compare every android: reference with it.
    loadFramework(opt.getOrDefault("aapt", "aapt"), opt.get("framework"));
    // Old unpacked trees and copied res are removed, so resources of an AAR no longer present
    // don't reach aapt.
    deleteTree(work.resolve("unpacked")); deleteTree(work.resolve("res"));
    List<String> packages = new ArrayList<>();
    List<Path> resDirs = new ArrayList<>();
    List<Path> assetDirs = new ArrayList<>();
    Map<String, String> macros = new LinkedHashMap<>();
    // Sorted, so the NNN prefixes and the -S order are the same on every run.
    List<Path> aars = list(aarMain, ".aar");
    int n = 0;
    for (Path aar : aars) {
      String name = strip(aar.getFileName().toString(), ".aar");
      Path dir = work.resolve("unpacked").resolve(name);
      unzip(aar, dir);
      // refs holds the packages whose R classes the AAR's classes name, e.g. a/b for a/b/R$string.
      Set<String> refs = extractJars(dir, classes);
      Path manifest = dir.resolve("AndroidManifest.xml");
      if (Files.exists(manifest)) { // an R class is only needed for a package whose classes use it
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        // A manifest package gets an R class only when the AAR's own classes reference it, and
        // only once; e.g. package a.b is kept when refs holds a/b.
        if (m.find() && refs.contains(m.group(1).replace('.', '/')) && !packages.contains(m.group(1))) packages.add(m.group(1));
      }
      if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
      Path res = dir.resolve("res");
      if (Files.isDirectory(res) && hasFiles(res)) {
        // n counts only AARs with resources, so the folders run 000-x, 001-y with no gaps and sort
        // in AAR order.
        Path out = work.resolve("res").resolve(String.format("%03d-%s", n++, name));
        copyRes(res, out, macros);
        // Runs after copyRes because it reads the rewritten files, where <id> has already become
        // <item type="id">.
        declareIds(out);
        resDirs.add(out);
      }
    }
    if (!renamedAttrs.isEmpty()) { // local stand-ins for framework attrs that the -I apk lacks (keeps R.styleable.X_android_y)
      // Written after all AARs are copied because renamedAttrs collects names from every AAR. Each
      // name is declared once, here, with a broad format, since fixValues cleared the formats of
      // the renamed entries.
      Path d = work.resolve("res").resolve("999-framework-stand-ins").resolve("values");
      Files.createDirectories(d);
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String a : renamedAttrs) sb.append("  <attr name=\"android_").append(a).append("\" format=\"reference|string|color|float|dimension|integer|boolean|fraction\"/>\n");
      Files.writeString(d.resolve("values.xml"), sb.append("</resources>\n").toString());
      // The parent of values is a res dir like the others, so aapt gets it as a further -S after
      // the AAR dirs.
      resDirs.add(d.getParent());
      System.out.println("[android-res] framework attrs unknown to " + opt.get("framework") + " (local stand-ins): " + renamedAttrs);
    }
    // second pass: expand @macro/ references (aapt2 feature) in all copied resources
    if (!macros.isEmpty()) for (Path d : resDirs) expandMacros(d, macros);
    // Test-only AARs contribute classes only; their res, assets and manifests are never passed to
    // aapt.
    for (Path aar : list(aarTest, ".aar")) {
      Path dir = work.resolve("unpacked-test").resolve(strip(aar.getFileName().toString(), ".aar"));
      unzip(aar, dir);
      extractJars(dir, testClasses);
    }
    // aapt
    List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "--no-version-vectors"));
    cmd.addAll(List.of("-M", opt.get("manifest"), "-I", opt.get("framework")));
    cmd.addAll(List.of("-S", opt.get("res")));
    // Each AAR res dir follows the app's own -S, in sorted AAR order.
    for (Path d : resDirs) cmd.addAll(List.of("-S", d.toString()));
    String own = opt.get("package");
    // extra= may separate names with ':', ',' or whitespace, e.g. "a.b, c.d:e.f" gives three
    // packages. Empty pieces from a leading separator are skipped and duplicates ignored.
    for (String x : opt.getOrDefault("extra", "").split("[:,\\s]+")) if (!x.isEmpty() && !packages.contains(x)) packages.add(x);
    // The app's own package is not repeated in --extra-packages, even if an AAR or extra= named
    // it.
    packages.remove(own);
    if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
    // gen is emptied so R.java files of packages dropped since the last run don't linger.
    deleteTree(gen); Files.createDirectories(gen);
    cmd.addAll(List.of("-J", gen.toString(), "-F", opt.get("apk")));
    // App assets are added only when assets= names an existing directory; the stamp's "-" default
    // never reaches aapt.
    if (opt.containsKey("assets") && Files.isDirectory(Paths.get(opt.get("assets")))) cmd.addAll(List.of("-A", opt.get("assets")));
    for (Path a : assetDirs) cmd.addAll(List.of("-A", a.toString())); // AAR assets (aapt takes -A repeatedly)
    // The apk's directory is created first so aapt can write the -F file there.
    Files.createDirectories(Paths.get(opt.get("apk")).toAbsolutePath().getParent());
    // The exact command is saved so a failing aapt call can be rerun by hand.
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    System.out.println("[android-res] " + aars.size() + " AARs, " + resDirs.size() + " res dirs, " + packages.size() + " extra R packages");
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    // On failure the build exits with aapt's code; the stamps stay deleted, so the next run
    // repeats everything.
    if (rc != 0) { System.err.println("aapt failed (" + rc + "): " + String.join(" ", cmd)); System.exit(rc); }
    // aapt copies every resource comment into R.java as javadoc: strip it (R.java gets ~5x smaller)
    try (Stream<Path> st = Files.walk(gen)) {
      for (Path r : st.filter(x -> x.toString().endsWith(".java")).collect(Collectors.toList()))
        Files.writeString(r, Files.readString(r).replaceAll("(?s)/\\*\\*.*?\\*/\\s*", ""));
    }
    // Stamps are written last, only after every step has succeeded.
    for (Path st : stamps) { Files.createDirectories(st.toAbsolutePath().getParent()); Files.writeString(st, stamp); }
  }

  /** digest of the arguments and of every input file's path, size and mtime (AARs: name and size, they are re-copied each build) */
  static String stamp(String[] args, Path... inputs) throws Exception {
    // The arguments are hashed too, so changing any option, even maxApi, invalidates the stamps.
    java.security.MessageDigest md = java.security.MessageDigest.getInstance("SHA-256");
    for (String a : args) md.update((a + "\n").getBytes());
    for (Path in : inputs) {
      // A missing input still changes the digest, e.g. assets "-" hashes "missing -", so creating
      // it later triggers a run.
      if (!Files.exists(in)) { md.update(("missing " + in + "\n").getBytes()); continue; }
      List<Path> files;
      // Sorted so the file system's walk order can't change the digest.
      try (Stream<Path> s = Files.walk(in)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
      for (Path f : files)
        md.update((f + " " + Files.size(f) + " " + (f.toString().endsWith(".aar") ? "" : Files.getLastModifiedTime(f).toMillis()) + "\n").getBytes());
    }
    StringBuilder sb = new StringBuilder();
    // Hex form of the 32-byte SHA-256: 64 characters.
    for (byte b : md.digest()) sb.append(String.format("%02x", b));
    return sb.toString();
  }

  /**
   * Removes suf only when present: strip("x.aar", ".aar") is "x", and any other name comes back
   * unchanged.
   */
  static String strip(String s, String suf) { return s.endsWith(suf) ? s.substring(0, s.length() - suf.length()) : s; }

  static List<Path> list(Path dir, String ext) throws IOException {
    // A missing directory, e.g. when no test AARs were copied, is treated as empty.
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) { return s.filter(p -> p.toString().endsWith(ext)).sorted().collect(Collectors.toList()); }
  }

  /**
   * A res folder holding only empty subfolders counts as empty, so such an AAR gets no res dir.
   */
  static boolean hasFiles(Path d) throws IOException {
    try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    // Reverse order puts every child before its parent, so each directory is already empty when
    // deleted.
    try (Stream<Path> s = Files.walk(d)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
  }

  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      unzip(in, dest, null);
    }
  }

  static void unzip(ZipInputStream in, Path dest, java.util.function.Predicate<String> filter) throws IOException {
    // A null filter takes every entry. Directory entries are skipped because createDirectories
    // makes parents as files arrive.
    for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
      if (e.isDirectory() || (filter != null && !filter.test(e.getName()))) continue;
      Path out = dest.resolve(e.getName()).normalize();
      // An entry whose normalized path falls outside dest, such as ../x, aborts the unzip with
      // IOException.
      if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName());
      Files.createDirectories(out.getParent());
      // Copies only the current entry, since ZipInputStream reads up to that entry's end.
      Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  /** classes.jar and libs/*.jar of an unpacked AAR -> class output dir (class files, and the .kotlin_module files of META-INF).
   *  Returns the packages (a/b/c) whose R classes the extracted classes reference. */
  static Set<String> extractJars(Path aarDir, Path dest) throws IOException {
    Set<String> refs = new HashSet<>();
    List<Path> jars = new ArrayList<>();
    if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
    // libs/ jars are extracted after classes.jar, so a class present in both ends up as the libs
    // copy.
    jars.addAll(list(aarDir.resolve("libs"), ".jar"));
    for (Path j : jars)
      try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(j)))) {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
          String n = e.getName();
          // META-INF is left out, but for the .kotlin_module files through which kotlinc finds top-level functions
          if (e.isDirectory() || (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) || n.equals("module-info.class")) continue;
          byte[] b = in.readAllBytes();
          if (n.endsWith(".class")) {
            // ISO-8859-1 maps each byte to one char, so the class names in the constant pool can
            // be searched as text without decoding errors.
            String t = new String(b, java.nio.charset.StandardCharsets.ISO_8859_1);
            for (int i = t.indexOf("/R$"); i >= 0; i = t.indexOf("/R$", i + 3)) {
              int st = i;
              while (st > 0 && (Character.isLetterOrDigit(t.charAt(st - 1)) || t.charAt(st - 1) == '_' || t.charAt(st - 1) == '/')) st--;
              refs.add(t.substring(st, i));
            }
          }
          // Every kept entry is written, class or not, so .kotlin_module files land beside the
          // classes.
          Path out = dest.resolve(n).normalize();
          if (!out.startsWith(dest)) throw new IOException("bad entry " + n);
          Files.createDirectories(out.getParent());
          Files.write(out, b);
        }
      }
    return refs;
  }

  /**
   * Names such as attr/lStar from the framework apk; filled once by loadFramework and read by
   * fwAttr and fwRefsOk.
   */
  static final Set<String> fw = new HashSet<>();
  static final Set<String> renamedAttrs = new TreeSet<>();
  static final Pattern FW_REF = Pattern.compile("[@?]android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)");

  /** names ("attr/lStar", "color/x") of the resources in the framework apk given to aapt -I */
  static void loadFramework(String aapt, String apk) throws Exception {
    // Error output is merged into the stream being read, so the process can't stall on a full
    // stderr pipe.
    Process p = new ProcessBuilder(aapt, "dump", "resources", apk).redirectErrorStream(true).start();
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+):");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      for (String l; (l = r.readLine()) != null; ) { Matcher m = spec.matcher(l); if (m.find()) fw.add(m.group(1)); }
    }
    p.waitFor();
    // An empty set would make every framework reference look unknown and strip them all, so the
    // build stops instead.
    if (fw.isEmpty()) throw new IOException("aapt found no resources in " + apk);
  }

  /**
   * e.g. fwAttr("lStar") looks up attr/lStar.
   */
  static boolean fwAttr(String name) { return fw.contains("attr/" + name); }

  /** false if the text references a framework resource that the -I apk lacks */
  static boolean fwRefsOk(String text) {
    Matcher m = FW_REF.matcher(text);
    while (m.find()) {
      // e.g. ?android:textColorPrimary checks attr/textColorPrimary and @android:color/white
      // checks color/white. The first unknown one ends the scan with false.
      String type = m.group(1) == null ? "attr" : m.group(1);
      if (!fw.contains(type + "/" + m.group(2))) return false;
    }
    return true;
  }

  /**
   * A -vN qualifier at the end of a folder name or followed by another '-': values-v31 and
   * drawable-v23-land match, values-v31x doesn't.
   */
  static final Pattern QUAL_API = Pattern.compile("-v(\\d+)(?=$|-)");

  static void copyRes(Path res, Path out, Map<String, String> macros) throws Exception {
    try (Stream<Path> dirs = Files.list(res)) {
      for (Path d : dirs.sorted().collect(Collectors.toList())) {
        String dn = d.getFileName().toString();
        Matcher m = QUAL_API.matcher(dn);
        // With maxApi 29, values-v31 is skipped while values-v21 is copied; folders without a -vN
        // qualifier are always copied.
        if (m.find() && Integer.parseInt(m.group(1)) > maxApi) continue; // resources for newer platforms than the -I jar
        try (Stream<Path> fs = Files.list(d)) {
          for (Path f : fs.sorted().collect(Collectors.toList())) {
            Path o = out.resolve(dn).resolve(f.getFileName().toString());
            Files.createDirectories(o.getParent());
            // values folders get the structural rewrite, other XML only loses unknown framework
            // references, and everything else is copied byte for byte.
            if (dn.startsWith("values") && f.toString().endsWith(".xml")) fixValues(f, o, macros);
            else if (f.toString().endsWith(".xml")) fixXml(f, o);
            else Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
    }
  }

  /** Rewrite aapt2-only constructs in a values file so that aapt (v1) accepts it. */
  static void fixValues(Path in, Path out, Map<String, String> macros) throws Exception {
    // The factory isn't namespace-aware, so names keep their literal android: prefix and the
    // startsWith checks below see it.
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    Document doc = f.newDocumentBuilder().parse(in.toFile());
    Element root = doc.getDocumentElement();
    for (Node c = root.getFirstChild(), next; c != null; c = next) {
      // next is taken first because replaceChild and removeChild detach c, whose sibling link
      // would then be lost.
      next = c.getNextSibling();
      if (!(c instanceof Element)) continue;
      Element e = (Element) c;
      switch (e.getTagName()) {
        case "id": { // <id name="x"/>  ->  <item type="id" name="x"/>
          Element item = doc.createElement("item");
          item.setAttribute("type", "id");
          item.setAttribute("name", e.getAttribute("name"));
          root.replaceChild(item, e);
          break;
        }
        case "dimen": { // aapt2 accepts <dimen>30%</dimen>; aapt (v1) wants an explicit fraction item
          String v = e.getTextContent().trim();
          // Both 30% and 30%p become fraction items; plain sizes such as 16dp stay dimen elements.
          if (v.endsWith("%") || v.endsWith("%p")) {
            Element item = doc.createElement("item");
            item.setAttribute("type", "dimen");
            item.setAttribute("format", "fraction");
            item.setAttribute("name", e.getAttribute("name"));
            item.setTextContent(v);
            root.replaceChild(item, e);
          }
          break;
        }
        case "macro": // aapt2 compile-time alias: remember and drop; references are expanded later
          // All AARs share one macro map, so a name defined twice keeps its last definition.
          macros.put(e.getAttribute("name"), e.getTextContent().trim());
          root.removeChild(e);
          break;
        case "public": case "public-group": case "staging-public-group": case "staging-public-group-final": case "overlayable":
          // These declarations are dropped, so no public or overlayable entry of an AAR reaches
          // aapt.
          root.removeChild(e);
          break;
        case "declare-styleable": { // aapt2 tolerates the same attr twice in a styleable, aapt (v1) doesn't
          Set<String> seen = new HashSet<>();
          for (Node a = e.getFirstChild(), an; a != null; a = an) {
            an = a.getNextSibling();
            if (!(a instanceof Element)) continue;
            Element ae = (Element) a;
            // The first attr of a name is kept and later ones removed.
            if (!seen.add(ae.getAttribute("name"))) { e.removeChild(a); continue; }
            String an0 = ae.getAttribute("name");
            if (an0.startsWith("android:") && !fwAttr(an0.substring(8))) {
              renamedAttrs.add(an0.substring(8));
              ae.setAttribute("name", "android_" + an0.substring(8)); // same R.styleable field name, local attr
              while (ae.getFirstChild() != null) ae.removeChild(ae.getFirstChild());
              ae.removeAttribute("format");
              continue;
            }
            // <attr name="android:x" format="..."/> re-declares a framework attr: aapt (v1) refuses it
            if (ae.getAttribute("name").startsWith("android:")) {
              // Only the reference stays, so the framework's own definition of the attr applies.
              ae.removeAttribute("format");
              while (ae.getFirstChild() != null) ae.removeChild(ae.getFirstChild());
            }
          }
          break;
        }
        case "style": // drop items naming framework attrs / values the -I apk lacks
          for (Node a = e.getFirstChild(), an; a != null; a = an) {
            an = a.getNextSibling();
            if (!(a instanceof Element)) continue;
            String in0 = ((Element) a).getAttribute("name");
            // Items are removed one by one, so a style keeps its other items. An item goes when
            // its name is an unknown framework attr or its value references an unknown framework
            // resource.
            if ((in0.startsWith("android:") && !fwAttr(in0.substring(8))) || !fwRefsOk(a.getTextContent())) e.removeChild(a);
          }
          break;
        default:
      }
      // Checks every top-level element still in root after the switch; replaced and removed ones
      // are skipped, and styles and styleables were already filtered item by item. So a whole
      // string or color is dropped only when its own text references an unknown framework
      // resource.
      if (e.getParentNode() == root && !e.getTagName().equals("style") && !e.getTagName().equals("declare-styleable")
          && !fwRefsOk(e.getTextContent())) root.removeChild(e);
    }
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    t.transform(new DOMSource(doc), new StreamResult(out.toFile()));
  }

  /** aapt (v1) rejects "@id/x" used before any "@+id/x"; aapt2 doesn't care. Declare every referenced id up front. */
  static void declareIds(Path dir) throws IOException {
    // Catches @id/x and @+id/x alike, but not @android:id/x, whose text holds no "@id/".
    Pattern use = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
    Set<String> used = new TreeSet<>(), declared = new HashSet<>();
    List<Path> files;
    try (Stream<Path> s = Files.walk(dir)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
    // Only values folders are searched for declarations, and only <item type="id"> tags, the form
    // fixValues writes for <id>.
    Pattern itemId = Pattern.compile("<item\\b[^>]*>");
    for (Path p : files) {
      String s = Files.readString(p);
      Matcher m = use.matcher(s);
      while (m.find()) used.add(m.group(1));
      if (p.getParent().getFileName().toString().startsWith("values")) {
        Matcher im = itemId.matcher(s);
        while (im.find()) {
          String tag = im.group();
          if (!tag.contains("type=\"id\"")) continue;
          Matcher nm = Pattern.compile("name=\"([^\"]+)\"").matcher(tag);
          if (nm.find()) declared.add(nm.group(1));
        }
      }
    }
    // e.g. with @+id/title and @id/icon used and icon already declared, title is left and goes
    // into zz_declared_ids.xml.
    used.removeAll(declared);
    // Nothing left to declare, so no file is written.
    if (used.isEmpty()) return;
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : used) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    sb.append("</resources>\n");
    Files.createDirectories(dir.resolve("values"));
    Files.writeString(dir.resolve("values").resolve("zz_declared_ids.xml"), sb.toString());
  }

  static final Pattern ANDROID_ATTR = Pattern.compile("\\bandroid:([A-Za-z0-9_]+)\\s*=");

  /** layouts, drawables, colors...: drop android:x="..." attributes that the -I apk doesn't know */
  static void fixXml(Path in, Path out) throws Exception {
    String s = Files.readString(in);
    // A quick check on the raw text comes first: a file whose framework references and attrs are
    // all known is written unchanged, keeping its formatting.
    boolean bad = !fwRefsOk(s.replaceAll("xmlns:android=\"[^\"]*\"", ""));
    Matcher m = ANDROID_ATTR.matcher(s);
    while (!bad && m.find()) bad = !fwAttr(m.group(1));
    if (!bad) { Files.writeString(out, s); return; }
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in.toFile());
    // Otherwise the DOM is cleaned and reserialized.
    cleanElement(doc.getDocumentElement());
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.transform(new DOMSource(doc), new StreamResult(out.toFile()));
  }

  static void cleanElement(Element e) {
    NamedNodeMap as = e.getAttributes();
    // Runs backwards because removing an attribute shifts the later indices of the live
    // NamedNodeMap.
    for (int i = as.getLength() - 1; i >= 0; i--) {
      Attr a = (Attr) as.item(i);
      String n = a.getName();
      // Namespace declarations are kept so the remaining prefixed attributes stay bound.
      if (n.startsWith("xmlns")) continue;
      // e.g. android:lStar="0.5" goes when fw lacks attr/lStar. So does any attribute whose value
      // is ?android:x when x is unknown.
      if ((n.startsWith("android:") && !fwAttr(n.substring(8))) || !fwRefsOk(a.getValue())) e.removeAttributeNode(a);
    }
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) cleanElement((Element) c);
  }

  static void expandMacros(Path dir, Map<String, String> macros) throws IOException {
    Pattern ref = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    List<Path> files;
    try (Stream<Path> s = Files.walk(dir)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
    for (Path p : files) {
      String s = Files.readString(p);
      // Files without a macro reference are skipped and never rewritten.
      if (!s.contains("@macro/")) continue;
      // Up to five rounds, so a macro whose value names another macro still resolves; references
      // left after five rounds stay in the file.
      for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
        Matcher m = ref.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          String v = macros.get(m.group(1));
          // An unknown macro name stops the build and names the file that uses it.
          if (v == null) throw new IOException("unknown macro " + m.group() + " in " + p);
          // quoteReplacement keeps '$' and '\' in a value literal.
          m.appendReplacement(sb, Matcher.quoteReplacement(v));
        }
        m.appendTail(sb);
        s = sb.toString();
      }
      Files.writeString(p, s);
    }
  }
}
