#!/usr/bin/env python3
"""Android side of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks each AAR that Maven resolved (target/aars.txt, target/test-aars.txt): its classes go to
   target/classes (test-only AARs to target/test-classes), its res to target/aar/<name>/res.
2. Rewrites the unpacked res where the API 29 framework-res.apk given as argv[1] lacks an attribute, stages
   src/main/res (navigation graphs become xml/) and links everything with Debian's aapt2 (package aapt).
   aapt v1 can't: it needs attr as the first type, and public.xml pins the ids of the checked-in
   androidx/recyclerview/R.java, attrs at 0x7f04....
3. Writes one R class per package that the code imports, from aapt's R.txt, and Robolectric's
   test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
FRAMEWORK = sys.argv[1]
APP_PACKAGE = "com.cysavio.facefitness"
APP_R_PACKAGES = [APP_PACKAGE + "." + p for p in ("app", "article", "common", "local", "monet", "notify", "remote")]
# R classes that the first commit holds itself
CHECKED_IN_R = {"androidx.recyclerview", "com.cysavio.billing", "com.cysavio.billing.google"}
ANDROID_NS = "http://schemas.android.com/apk/res/android"


def aar_paths(listing):
    path = os.path.join(TARGET, listing)
    if not os.path.exists(path):
        return []
    with open(path) as f:
        return sorted(set(re.findall(r"(/\S+?\.aar)\b", f.read())))


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(TARGET, "aar", name)
    stamp = os.path.join(out, ".unpacked")
    if not os.path.exists(stamp):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        fix_res(os.path.join(out, "res"))
        open(stamp, "w").close()
    os.makedirs(classes_dir, exist_ok=True)
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    # kotlinc finds top-level functions through META-INF/*.kotlin_module
                    if entry.startswith("META-INF/") and not (entry.startswith("META-INF/services/")
                                                             or entry.endswith(".kotlin_module")):
                        continue
                    if not entry.endswith("/"):
                        z.extract(entry, classes_dir)
    return out


_framework_attrs = None


def framework_attrs():
    global _framework_attrs
    if _framework_attrs is None:
        dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        _framework_attrs = set(re.findall(r"spec resource 0x0101\w+ android:attr/(\w+)", dump))
    return _framework_attrs


def fix_res(res):
    """Rewrites what newer AARs hold into what the API 29 framework links against."""
    if not os.path.isdir(res):
        return
    known = framework_attrs()
    for folder in sorted(os.listdir(res)):
        path = os.path.join(res, folder)
        for fname in sorted(os.listdir(path)):
            fpath = os.path.join(path, fname)
            if not fname.endswith(".xml"):
                continue
            with open(fpath, encoding="utf-8") as f:
                text = f.read()
            orig = text
            # android: attributes that the API 29 framework lacks
            def unknown(m):
                return m.group(0) if m.group(1) in known else ""
            text = re.sub(r'<attr name="android:(\w+)"[^>]*/>', unknown, text)
            text = re.sub(r'<item name="android:(\w+)">[^<]*</item>', unknown, text)
            text = re.sub(r'\s+android:(\w+)="[^"]*"', unknown, text)
            if folder.startswith("values"):
                text = re.sub(r"<id name=\"(\w+)\"\s*/>", r'<item type="id" name="\1"/>', text)
                text = re.sub(r"<id name=\"(\w+)\">[^<]*</id>", r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen name="(\w+)">(-?[\d.]+%)</dimen>',
                              r'<item name="\1" type="fraction">\2</item>', text)
                text = fix_styleables(text)
            else:
                text = text.replace('"@id/', '"@+id/')
            if text != orig:
                with open(fpath, "w", encoding="utf-8") as f:
                    f.write(text)


def fix_styleables(text):
    def one(m):
        seen = set()
        def attr(a):
            name = a.group(1)
            if name in seen:
                return ""
            seen.add(name)
            if name.startswith("android:"):
                return '<attr name="%s"/>' % name
            return a.group(0)
        body = re.sub(r'<attr name="([\w:]+)"[^>]*?/>', attr, m.group(2))
        return m.group(1) + body + m.group(3)
    return re.sub(r"(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", one, text, flags=re.S)


def stage_app_res():
    src = os.path.join(BASE, "src", "main", "res")
    dst = os.path.join(TARGET, "app-res")
    shutil.rmtree(dst, ignore_errors=True)
    graphs = []
    if os.path.isdir(src):
        shutil.copytree(src, dst)
    else:
        os.makedirs(dst)
    nav = os.path.join(dst, "navigation")
    if os.path.isdir(nav):
        xml = os.path.join(dst, "xml")
        os.makedirs(xml, exist_ok=True)
        for fname in os.listdir(nav):
            shutil.move(os.path.join(nav, fname), os.path.join(xml, fname))
            graphs.append(fname[:-4])
        os.rmdir(nav)
    for root, _, files in os.walk(dst):
        for fname in files:
            if fname.endswith(".xml"):
                fpath = os.path.join(root, fname)
                with open(fpath, encoding="utf-8") as f:
                    text = f.read()
                if "@navigation/" in text:
                    with open(fpath, "w", encoding="utf-8") as f:
                        f.write(text.replace("@navigation/", "@xml/"))
    return dst, graphs


def compile_res(res, out):
    if not os.path.isdir(res):
        return None
    if not os.path.exists(out) or out.startswith(os.path.join(TARGET, "aapt")):
        subprocess.run(["aapt2", "compile", "--dir", res, "-o", out], check=True)
    return out


def read_symbols(path):
    """R.txt -> {type: {name: (java_type, value)}}"""
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.strip().split(" ", 3)
            if len(parts) < 4:
                continue
            jtype, rtype, name, value = parts
            symbols.setdefault(rtype, {})[name] = (jtype, value)
    return symbols


def write_r(package, symbols, out_dir):
    lines = ["package %s;" % package, "", "public final class R {", "  private R() {}"]
    for rtype in sorted(symbols):
        lines.append("  public static final class %s {" % rtype)
        lines.append("    private %s() {}" % rtype)
        for name in sorted(symbols[rtype]):
            jtype, value = symbols[rtype][name]
            lines.append("    public static final %s %s = %s;" % (jtype, name, value))
        lines.append("  }")
    lines.append("}")
    path = os.path.join(out_dir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("\n".join(lines) + "\n")


def library_symbols(aar_dir, final):
    own = read_symbols(os.path.join(aar_dir, "R.txt"))
    result = {}
    for rtype, names in own.items():
        for name in names:
            if name in final.get(rtype, {}):
                result.setdefault(rtype, {})[name] = final[rtype][name]
            elif rtype == "styleable" and name.endswith("_android_lStar"):
                local = name.replace("_android_lStar", "_lStar")
                if local in final.get(rtype, {}):
                    result.setdefault(rtype, {})[name] = final[rtype][local]
    return result


def manifest_package(aar_dir):
    with open(os.path.join(aar_dir, "AndroidManifest.xml"), encoding="utf-8") as f:
        m = re.search(r'package="([\w.]+)"', f.read())
    return m.group(1) if m else None


def main():
    runtime = aar_paths("aars.txt")
    tests = [a for a in aar_paths("test-aars.txt") if a not in runtime]
    aar_dirs = [unpack(a, os.path.join(TARGET, "classes")) for a in runtime]
    test_dirs = [unpack(a, os.path.join(TARGET, "test-classes")) for a in tests]

    app_res, graphs = stage_app_res()
    gen = os.path.join(TARGET, "aapt")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
    assets = os.path.join(BASE, "src", "main", "assets")
    apk = os.path.join(TARGET, "facefitness.ap_")
    cmd = ["aapt2", "link", "--auto-add-overlay", "--no-version-vectors", "--manifest", manifest,
           "-I", FRAMEWORK]
    # libraries first, the app's own res last: a later overlay wins
    for d in aar_dirs + test_dirs:
        flat = compile_res(os.path.join(d, "res"), d + ".flat.zip")
        if flat:
            cmd += ["-R", flat]
    cmd += ["-R", compile_res(app_res, os.path.join(gen, "app.flat.zip"))]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--output-text-symbols", os.path.join(gen, "R.txt"), "-o", apk]
    subprocess.run(cmd, check=True)

    final = read_symbols(os.path.join(gen, "R.txt"))
    r_dir = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    app = {t: dict(v) for t, v in final.items()}
    if graphs:
        app["navigation"] = {g: final["xml"][g] for g in graphs}
    for package in APP_R_PACKAGES:
        write_r(package, app, r_dir)
    libraries = {}
    for d in aar_dirs + test_dirs:
        package = manifest_package(d)
        if package and package not in CHECKED_IN_R and os.path.exists(os.path.join(d, "R.txt")):
            for rtype, names in library_symbols(d, final).items():
                libraries.setdefault(package, {}).setdefault(rtype, {}).update(names)
    for package, symbols in libraries.items():
        write_r(package, symbols, r_dir)

    config = os.path.join(TARGET, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)
        if os.path.isdir(assets):
            f.write("android_merged_assets=%s\n" % assets)


if __name__ == "__main__":
    main()
