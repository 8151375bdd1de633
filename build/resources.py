#!/usr/bin/env python3
"""Links the app's resources with those of every AAR into one resource table, the way the
Android build does, with Debian's aapt2 against framework-res.apk.

Usage: resources.py BASEDIR TARGETDIR FRAMEWORK_RES_APK
- unpacks each AAR that maven-dependency-plugin copied to TARGET/aars, and puts the classes of its
  classes.jar and libs/*.jar into TARGET/classes (Maven never puts an AAR on a class path);
- pins the ids of src/main/java/com/zennevik/letter/R.java with a generated public.xml, so that the
  given R.java stays true; the app's generated R is dropped;
- links TARGET/resources.ap_ (read by Robolectric) and writes one R.java per library package,
  holding that library's own symbols with the merged ids, under TARGET/generated-sources/r.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

base, target, framework = sys.argv[1:4]
work = os.path.join(target, "aar-unpacked")
compiled = os.path.join(target, "res-compiled")
classes = os.path.join(target, "classes")
gen = os.path.join(target, "generated-sources", "r")
for d in (work, compiled, gen):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)
os.makedirs(classes, exist_ok=True)


def aapt2(*args):
    subprocess.run(["aapt2", *args], check=True)


def unpack_jar(data):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if name.endswith(".class") and "module-info" not in name and not name.startswith("META-INF"):
                jar.extract(name, classes)


libraries = []  # (package, R.txt path)
overlays = []
for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(work, name)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
        if os.path.exists(jar):
            unpack_jar(jar)
    res = os.path.join(out, "res")
    if os.path.isdir(res) and os.listdir(res):
        flat = os.path.join(compiled, name + ".zip")
        aapt2("compile", "--dir", res, "-o", flat)
        overlays.append(flat)
    rtxt = os.path.join(out, "R.txt")
    manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
        libraries.append((package, rtxt))

# public.xml from the given R.java: every id in it is pinned
r_java = open(os.path.join(base, "src/main/java/com/zennevik/letter/R.java"), encoding="utf-8").read()
public = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
kind = None
for line in r_java.splitlines():
    m = re.search(r"public static final class (\w+)", line)
    if m:
        kind = m.group(1)
        continue
    m = re.search(r"public static int (\w+) = (\d+);", line)
    if m and kind != "styleable":
        # R.java writes a style's dots as underscores
        name = m.group(1).replace("_", ".") if kind == "style" else m.group(1)
        public.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, int(m.group(2))))
public.append("</resources>")
public_dir = os.path.join(target, "public-res", "values")
os.makedirs(public_dir, exist_ok=True)
open(os.path.join(public_dir, "public.xml"), "w", encoding="utf-8").write("\n".join(public) + "\n")

app_flat = os.path.join(compiled, "app.zip")
aapt2("compile", "--dir", os.path.join(base, "src/main/res"), "-o", app_flat)
public_flat = os.path.join(compiled, "public.zip")
aapt2("compile", "--dir", os.path.dirname(public_dir), "-o", public_flat)

# framework-res is API 29: link a copy of the manifest without the attributes it lacks
manifest = open(os.path.join(base, "src/main/AndroidManifest.xml"), encoding="utf-8").read()
manifest = re.sub(r'\s+android:(dataExtractionRules|enableOnBackInvokedCallback)="[^"]*"', "", manifest)
linked_manifest = os.path.join(target, "AndroidManifest-link.xml")
open(linked_manifest, "w", encoding="utf-8").write(manifest)

java_out = os.path.join(target, "r-all")
shutil.rmtree(java_out, ignore_errors=True)
symbols = os.path.join(target, "R.txt")
args = ["link", "-o", os.path.join(target, "resources.ap_"), "--manifest", linked_manifest,
        "-I", framework, "--auto-add-overlay", "--non-final-ids", "--no-version-vectors",
        "--warn-manifest-validation", "--java", java_out, "--output-text-symbols", symbols]
assets = os.path.join(base, "src/main/assets")
if os.path.isdir(assets):
    args += ["-A", assets]
for flat in overlays + [app_flat, public_flat]:
    args += ["-R", flat]
aapt2(*args)

# one R class per library package, with its own symbols and the merged values
merged = {}
for line in open(symbols, encoding="utf-8"):
    parts = line.split(" ", 3)
    merged[(parts[1], parts[2])] = (parts[0], parts[3].strip())
by_package = {}
for package, rtxt in libraries:
    keys = by_package.setdefault(package, set())
    for line in open(rtxt, encoding="utf-8"):
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in merged:
            keys.add((parts[1], parts[2]))
for package, keys in by_package.items():
    types = {}
    for kind, name in sorted(keys):
        types.setdefault(kind, []).append(name)
    out = ["package %s;" % package, "", "public final class R {"]
    for kind, names in types.items():
        out.append("    public static final class %s {" % kind)
        for name in names:
            java_type, value = merged[(kind, name)]
            if java_type == "int[]":
                value = "{ %s }" % value.strip("{} ")
            out.append("        public static %s %s = %s;" % (java_type, name, value))
        out.append("    }")
    out.append("}")
    path = os.path.join(gen, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("\n".join(out) + "\n")
